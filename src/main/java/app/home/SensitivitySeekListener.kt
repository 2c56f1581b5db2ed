/*
 * Saves the sensitivity seek bar's progress under SENSITIVITY on every change; when the user
 * releases the bar while the clap counter service runs, it sends that service a NOTIFICATION_ON
 * action through startForegroundService.
 */
package app.home

import android.content.Intent
import android.widget.SeekBar
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterAction
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import storage.PreferencesHolder

class SensitivitySeekListener(
    @JvmField val fragment: HomeFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        // Written on every progress step, including programmatic ones where fromUser is false.
        editor.putInt("SENSITIVITY", progress)
        editor.apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Tell the running clap counter service to pick up the new sensitivity
        if (MainApplication.isServiceRunning.value == true) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            val intent = Intent(fragment.requireActivity(), ClapCounterService::class.java)
            intent.putExtra(
                "CLAP_COUNTER_ACTION",
                ClapCounterAction.NOTIFICATION_ON.value
            )
            fragment.requireActivity().startForegroundService(intent)
        }
    }
}
