/*
 * Each constant pairs the number saved in APP_LANGUAGE with a locale language code and the
 * language's own name.
 */
package model

/**
 * The languages whose strings the app ships (res/values, res/values-vi). id is what APP_LANGUAGE
 * stores, code is the locale's language.
 */
enum class Language(val id: Int, val code: String, val displayName: String) {
    ENGLISH(0, "en", "English"),
    VIETNAMESE(7, "vi", "Tiếng Việt");

    companion object {
        /**
         * The language the screens apply; MainApplication sets it from APP_LANGUAGE.
         */
        var current: Language = ENGLISH
    }
}
