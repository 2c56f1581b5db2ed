/*
 * Plays a bundled sound resource on a loop. It resets the player, points it at an android.resource
 * URI built from the resource id, and prepares it asynchronously.
 */
package app.home

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.model.SoundItem

fun MediaPlayer.playAudio(context: Context, audioModel: SoundItem, onStart: () -> Unit) {
    reset()
    val uri =
        Uri.parse("android.resource://${context.packageName}/${audioModel.soundRes}")
    setDataSource(context, uri)
    prepareAsync()
    // Playback and onStart happen in PlayOnPreparedListener once preparation completes.
    setOnPreparedListener(PlayOnPreparedListener(this, onStart))
    isLooping = true
}
