/*
 * Persists the volume seek bar's progress under VOLUME on every change, user or programmatic;
 * touch start and stop need no handling.
 */
package app.home

import android.widget.SeekBar
import storage.PreferencesHolder

class VolumeSeekListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        editor.putInt("VOLUME", progress)
        editor.apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
