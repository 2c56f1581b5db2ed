package prefs

import android.content.SharedPreferences
import app.home.SoundDuration
import storage.PreferencesHolder

/**
 * Typed access to the settings in PreferencesHolder's file.
 */
object AppPreferences {
    val sharedPreferences: SharedPreferences
        get() = PreferencesHolder.prefs

    fun get(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun put(key: String, value: Int) = sharedPreferences.put(key, value)

    /**
     * Stored as the enum ordinal, which SoundDuration reads back.
     */
    fun saveTimeSound(duration: SoundDuration) = put("TIME_SOUND", duration.ordinal)

    fun getVolume(defaultVolume: Int): Int = get("VOLUME", defaultVolume)

    fun getSensitivity(): Int = get("SENSITIVITY", 40)

    fun getSoundPosition(): Int = get("SOUND_POSITION", 0)

    fun isFlashLightMode(): Boolean = sharedPreferences.getBoolean("FLASH_LIGHT", false)

    fun isVibrationMode(): Boolean = sharedPreferences.getBoolean("VIBRATION", false)
}
