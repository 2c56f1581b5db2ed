package app.model

/**
 * One alarm sound: its icon, its name and its raw sound resource. The sound list
 * (SoundAdapter.SoundList) fixes each item's position, which is what SOUND_POSITION stores.
 */
data class SoundItem(val icon: Int, val text: Int, val sound: Int) {
    /** The name's string resource, as the sound screen's save button reads it. */
    val nameRes: Int get() = text

    /** The raw sound resource, as the player reads it. */
    val soundRes: Int get() = sound

    /** The icon's drawable resource, as the clap screen reads it. */
    val icRest: Int get() = icon
}
