/*
 * All reads and writes go through PreferencesHolder's file, so a value saved here is seen by every
 * other reader of that key.
 */
package prefs

import android.content.SharedPreferences
import app.home.SoundDuration
import com.zalsavel.byclapping.finder.view.main_activity.AlertMode
import storage.PreferencesHolder

/**
 * Typed access to the settings in PreferencesHolder's file.
 */
object AppPreferences {
    val sharedPreferences: SharedPreferences
        get() = PreferencesHolder.prefs

    fun get(key: String, defaultValue: Int): Int = PreferencesHolder.get(key, defaultValue)

    /**
     * Uses the SharedPreferences.put extension, which saves with apply.
     */
    fun put(key: String, value: Int) = sharedPreferences.put(key, value)

    /**
     * Stored as the enum ordinal, which SoundDuration reads back.
     */
    fun saveTimeSound(duration: SoundDuration) = put("TIME_SOUND", duration.ordinal)

    fun getVolume(defaultVolume: Int): Int = get("VOLUME", defaultVolume)

    /**
     * Sensitivity defaults to 40 when it has never been saved.
     */
    fun getSensitivity(): Int = get("SENSITIVITY", 40)

    fun getSoundPosition(): Int = PreferencesHolder.getSoundOption(0)

    /**
     * Flash and vibration state come from AlertMode, not from keys read in this object.
     */
    fun isFlashLightMode(): Boolean = AlertMode.FLASH_LIGHT.isEnabled()

    fun isVibrationMode(): Boolean = AlertMode.VIBRATION.isEnabled()
}
