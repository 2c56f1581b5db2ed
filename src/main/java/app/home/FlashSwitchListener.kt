package app.home

import android.widget.CompoundButton
import databinding.SettingsBinding
import storage.PreferencesHolder

class FlashSwitchListener(
    @JvmField val binding: SettingsBinding,
    @JvmField val fragment: HomeFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editor = PreferencesHolder.prefs.edit()
        editor.putBoolean("FLASH_LIGHT", binding.swFlash.isChecked)
        // apply() writes in the background, so the tint update below does not wait on disk.
        editor.apply()
        applySwitchTint(binding.swFlash, fragment.requireActivity())
    }
}
