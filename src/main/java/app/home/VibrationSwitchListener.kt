/*
 * Persists the vibration switch under VIBRATION on every change, then re-tints it; the stored
 * value is read from the binding's switch rather than the isChecked argument.
 */
package app.home

import android.widget.CompoundButton
import databinding.FragmentHomeBinding
import storage.PreferencesHolder

class VibrationSwitchListener(
    @JvmField val binding: FragmentHomeBinding,
    @JvmField val fragment: HomeFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        editor.putBoolean("VIBRATION", binding.swVibra.isChecked)
        editor.apply()
        binding.swVibra.applySwitchTint(fragment.requireActivity())
    }
}
