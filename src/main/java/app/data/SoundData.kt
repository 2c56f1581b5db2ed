/*
 * Gives access to the shared preferences and the sound list; prefs reads PreferencesHolder on
 * every access, and each getSoundList call builds a new list.
 */
package app.data

import android.content.SharedPreferences
import app.sound.SoundAdapter
import storage.PreferencesHolder

/**
 * The saved sound settings and the list of sounds they index.
 */
object SoundData {
    val prefs: SharedPreferences
        get() = PreferencesHolder.prefs

    /**
     * The sounds in the order SOUND_POSITION indexes.
     */
    fun getSoundList() = SoundAdapter.SoundList.buildSoundList()
}
