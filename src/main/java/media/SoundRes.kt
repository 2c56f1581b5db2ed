/*
 * Playback is asynchronous: the call returns before the sound plays, and start and onStart run
 * later from the prepared listener. The player must be idle, because setDataSource rejects a
 * player that already holds a source.
 */
package media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import repository.Sound

/**
 * Loads [sound]'s audio into this fresh player and starts it once prepared; [onStart] runs right
 * after playback starts. The player's audio attributes and looping are left as the caller set
 * them.
 */
fun MediaPlayer.setSoundRes(context: Context, sound: Sound, onStart: () -> Unit) {
    setDataSource(context, Uri.parse("android.resource://${context.packageName}/${sound.soundRes}"))
    setOnPreparedListener {
        start()
        onStart()
    }
    prepareAsync()
}
