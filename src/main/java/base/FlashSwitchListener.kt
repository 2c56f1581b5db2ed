/*
 * Writes the flash switch to shared preferences on every change; apply() updates the in-memory
 * value at once and writes to disk in the background.
 */
package base

import android.widget.CompoundButton
import storage.PreferencesHolder

/**
 * Saves the switch as FLASH_LIGHT, the flash alert the clap service reads.
 */
class FlashSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferencesHolder.prefs.edit().putBoolean("FLASH_LIGHT", isChecked).apply()
    }
}
