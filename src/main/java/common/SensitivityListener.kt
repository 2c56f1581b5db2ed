/*
 * Stores the slider position as the SENSITIVITY preference on every move and, once the touch ends,
 * sends the NOTIFICATION_ON action to ClapCounterService again when MainApplication reports it
 * running.
 */
package common

import android.app.Activity
import android.content.Intent
import android.widget.SeekBar
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterAction
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import storage.PreferencesHolder

/**
 * The clap screen's sensitivity slider (ClapActivity): the same as the home page's
 * SensitivitySeekListener, for an activity.
 */
class SensitivityListener(private val activity: Activity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Writes on every change whatever fromUser says, so a programmatic setProgress also overwrites
     * the stored value; apply saves asynchronously.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        editor.putInt("SENSITIVITY", progress)
        editor.apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Acting only on release means a drag sends one service intent, not one per step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // A running service restarts detection with the new sensitivity (NOTIFICATION_ON).
        if (MainApplication.isServiceRunning.value == true) {
            val intent = Intent(activity, ClapCounterService::class.java)
            intent.putExtra("CLAP_COUNTER_ACTION", ClapCounterAction.NOTIFICATION_ON.value)
            activity.startForegroundService(intent)
        }
    }
}
