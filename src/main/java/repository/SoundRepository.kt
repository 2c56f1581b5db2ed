/*
 * Maps each entry of SoundAdapter.SoundList to a Sound, carrying over the icon, text and sound
 * resource ids in that order.
 */
package repository

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import app.sound.SoundAdapter

/**
 * One alarm sound: its picture, its name and its audio in res/raw.
 */
data class Sound(
    @DrawableRes val soundImage: Int,
    @StringRes val soundName: Int,
    @RawRes val soundRes: Int
)

/**
 * getSounds builds a fresh list on every call; nothing is cached.
 */
object SoundRepository {
    /**
     * The app's sound catalogue, in the order the sound screen lists it, so a position here is
     * the same sound as that position there.
     */
    fun getSounds(): List<Sound> =
        SoundAdapter.SoundList.buildSoundList().map { Sound(it.icon, it.text, it.sound) }
}
