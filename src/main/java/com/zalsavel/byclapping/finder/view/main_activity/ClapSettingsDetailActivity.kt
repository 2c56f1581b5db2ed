/*
 * Lets the user switch the flashlight or vibration feature on and pick a level from a list,
 * choosing which of the two from the "IS_FLASH_LIGHT" intent extra. setupViews reads the saved
 * switch state and position, hands the switch state to SoundLevelAdapter, and the adapter's row
 * taps update selectedPosition. Nothing is written until the tick is tapped, so leaving any other
 * way discards the edits. A native ad is requested only when consent, the detail prefs flag and
 * the feature-specific remote flag all allow it.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import com.nlbn.ads.util.ConsentHelper
import d6.ActivityClapSettingsDetailBinding
import k6.ClapSettingsNativeAdFailed
import k6.ClapSettingsNativeAdLoaded
import l6.SoundLevelAdapter
import z5.NativeAdHelper
import ads.AdPlacement
import n6.NativeAdLoader
import utils.SoundAdConfig
import utils.SoundDetailPrefs
import prefs.AppPreferences
import app.ui.BaseActivity
import d0.BannerHelper

class ClapSettingsDetailActivity : BaseActivity<ActivityClapSettingsDetailBinding>() {

    /**
     * Defaults to true, so an intent without this extra opens the flashlight variant.
     */
    private val isFlashLight: Boolean by lazy { intent.getBooleanExtra("IS_FLASH_LIGHT", true) }

    private val settingType: SettingType by lazy {
        if (isFlashLight) SettingType.FLASH_LIGHT else SettingType.VIBRATION
    }

    // Back navigation is disabled unless the screen was opened from the clap flow
    private val blockBack: Boolean by lazy {
        settingType.isAvailable() && !intent.getBooleanExtra("INTENT_FROM_CLAP", false)
    }

    /**
     * Loaded from preferences in setupViews and changed by adapter row taps; it is persisted only
     * by the tick button.
     */
    private var selectedPosition = 0

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityClapSettingsDetailBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {

        binding.imgBack.setOnClickListener { onBackPressed() }
        // Hiding the icon matches onBackPressed, which ignores presses while blockBack is true.
        binding.imgBack.visibility = if (blockBack) View.GONE else View.VISIBLE

        val sharedPreferences = AppPreferences.sharedPreferences
        if (isFlashLight) {
            binding.title.text = getString(R.string.flashlightTitle)
            binding.txtDetail.text = getString(R.string.customize_the_flash)
            binding.swOnOff.isChecked = sharedPreferences.getBoolean("FLASH_LIGHT", false)
            selectedPosition = sharedPreferences.getInt("FLASH_LIGHT_POSITION", DEFAULT_POSITION)
        } else {
            binding.title.text = getString(R.string.vibrationTitle)
            binding.txtDetail.text = getString(R.string.vibration_level_option)
            binding.swOnOff.isChecked = sharedPreferences.getBoolean("VIBRATION", false)
            selectedPosition = sharedPreferences.getInt("VIBRATION_POSITION", DEFAULT_POSITION)
        }

        // The adapter only sees the switch state at creation; later switch changes reach it
        // through onToggle below.
        val adapter = SoundLevelAdapter(isFlashLight, binding.swOnOff.isChecked, this) { position ->
            selectedPosition = position
        }
        binding.recyclerView.adapter = adapter
        binding.swOnOff.setOnCheckedChangeListener { _, isChecked ->
            adapter.onToggle(isChecked)
        }

        binding.imgTick.setOnClickListener {
            // The position key is built from the switch key, e.g. "VIBRATION" gives
            // "VIBRATION_POSITION", the same keys read earlier in setupViews.
            val switchKey = if (isFlashLight) "FLASH_LIGHT" else "VIBRATION"
            sharedPreferences.edit()
                .putBoolean(switchKey, binding.swOnOff.isChecked)
                .putInt("${switchKey}_POSITION", selectedPosition)
                .apply()
            finish()
        }

        // The banner container is assigned even when consent later blocks ad requests.
        BannerHelper.bannerContainer = binding.frAds
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val nativeEnabled = if (isFlashLight) {
                NativeAdHelper.isEnabled() && SoundAdConfig.remoteConfig.getBoolean("is_load_native_flashlight_findPhone")
            } else {
                NativeAdHelper.isEnabled() && SoundAdConfig.remoteConfig.getBoolean("is_load_native_vibration")
            }

            // A null result from isEnabled counts as disabled because of the explicit comparison
            // with true.
            if (SoundDetailPrefs.isEnabled(this) == true && nativeEnabled) {
                NativeAdLoader.load(
                    AdPlacement.ALL,
                    this,
                    lifecycleScope,
                    R.layout.ads_native_view,
                    ClapSettingsNativeAdLoaded(this),
                    ClapSettingsNativeAdFailed(this)
                )
            } else {
                // Clears the ad slot when the native ad is turned off; without consent the slot is
                // left as inflated.
                binding.frAds.removeAllViews()
            }
        }

        settingType.start()
    }

    override fun onBackPressed() {
        // While blocked, both the system back and the back icon, which calls this method, do
        // nothing.
        if(!blockBack) super.onBackPressed()
    }

    companion object {
        /**
         * With nothing saved yet, the first row is selected.
         */
        const val DEFAULT_POSITION = 0
    }
}
