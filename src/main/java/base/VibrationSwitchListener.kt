/*
 * Stores the vibration switch in shared preferences on each change, under the key
 * AlertMode.VIBRATION reads. apply() returns before the disk write.
 */
package base

import android.widget.CompoundButton
import storage.PreferencesHolder

/**
 * Saves the switch as VIBRATION, the vibration alert the clap service reads.
 */
class VibrationSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferencesHolder.prefs.edit().putBoolean("VIBRATION", isChecked).apply()
    }
}
