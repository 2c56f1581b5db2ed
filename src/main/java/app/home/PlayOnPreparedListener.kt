/*
 * Starts the captured player once preparation finishes, then runs the caller's onStart callback.
 */
package app.home

import android.media.MediaPlayer

class PlayOnPreparedListener(
    private val player: MediaPlayer,
    private val onStart: () -> Unit
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.start()
        onStart()
    }
}
