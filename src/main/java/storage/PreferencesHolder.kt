/*
 * prefs, preferences and sharedPreferences are three names for one private file named after the
 * package. The Int readers return the given default when a key is absent.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import com.zalsavel.byclapping.finder.application.MainApplication

/**
 * The app's one preferences file. Screens, the clap service and the listeners share its keys
 * (SENSITIVITY, VOLUME, SOUND_POSITION, FLASH_LIGHT, VIBRATION, TIME_SOUND, APP_LANGUAGE, ...).
 * It is read from the application context on every access, so it always belongs to the running
 * application.
 */
object PreferencesHolder {
    val prefs: SharedPreferences
        get() = MainApplication.getAppContext().let {
            // This is called on every access; the framework caches one instance per file name, so
            // each call after the first load is cheap.
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
        }

    val preferences: SharedPreferences
        get() = prefs

    val sharedPreferences: SharedPreferences
        get() = prefs

    fun get(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    /**
     * The saved sound position, or defaultPosition when none is saved.
     */
    fun getSoundOption(defaultPosition: Int): Int = prefs.getInt("SOUND_POSITION", defaultPosition)
}
