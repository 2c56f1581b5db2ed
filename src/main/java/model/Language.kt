package model

/**
 * The languages the app offers. id is what APP_LANGUAGE stores, code is the locale's language.
 */
enum class Language(val id: Int, val code: String, val displayName: String) {
    ENGLISH(0, "en", "English"),
    SPANISH(1, "es", "Español"),
    FRENCH(2, "fr", "Français"),
    GERMAN(3, "de", "Deutsch"),
    PORTUGUESE(4, "pt", "Português"),
    HINDI(5, "hi", "हिन्दी"),
    INDONESIAN(6, "in", "Bahasa Indonesia"),
    VIETNAMESE(7, "vi", "Tiếng Việt");

    companion object {
        /**
         * The language the screens apply; MainApplication sets it from APP_LANGUAGE.
         */
        var current: Language = ENGLISH
    }
}
