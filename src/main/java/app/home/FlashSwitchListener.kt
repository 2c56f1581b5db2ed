/*
 * Persists the flash switch under FLASH_LIGHT on every change, then re-tints it; the stored value
 * is read from the binding's switch rather than the isChecked argument.
 */
package app.home

import android.widget.CompoundButton
import databinding.FragmentHomeBinding
import storage.PreferencesHolder

class FlashSwitchListener(
    @JvmField val binding: FragmentHomeBinding,
    @JvmField val fragment: HomeFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        editor.putBoolean("FLASH_LIGHT", binding.swFlash.isChecked)
        editor.apply()
        binding.swFlash.applySwitchTint(fragment.requireActivity())
    }
}
