/*
 * Shows a sound list in which the user picks favourite sounds and only lets them leave through the
 * tick once at least three are chosen. The adapter's selection callback replaces selectedSounds
 * with its latest list, and the tick checks that list's size. The activity itself writes nothing
 * to storage. A native ad is loaded under the same consent and flag checks as the other settings
 * screens.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import com.nlbn.ads.util.ConsentHelper
import d6.ActivityFavoriteSoundBinding
import utils.SoundAdConfig
import utils.SoundDetailPrefs
import k6.FavoriteSoundNativeAdFailed
import k6.FavoriteSoundNativeAdLoaded
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.BaseActivity
import d0.BannerHelper
import l6.SoundAdapter
import ads.AdPlacement
import n6.NativeAdLoader

class FavoriteSoundActivity : BaseActivity<ActivityFavoriteSoundBinding>() {

    private lateinit var adapter: SoundAdapter
    /**
     * Starts empty, so tapping the tick before any selection shows the warning.
     */
    private var selectedSounds: List<Int> = emptyList()

    private var job: Job? = null

    companion object {
        const val defaultCount = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityFavoriteSoundBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        adapter = SoundAdapter(this, showIcon = true, { list ->
            selectedSounds = list
        }, { _, _ -> })


        binding.rcSound.adapter = adapter

        binding.imgTick.setOnClickListener {
            // For example, two selected sounds show the toast, while three or more close the
            // screen.
            if (selectedSounds.size < 3) {
                // Each tap launches a new coroutine and overwrites job; being tied to
                // lifecycleScope, a pending toast is cancelled if the activity is destroyed first.
                job = lifecycleScope.launch {
                    delay(SoundAdConfig.delayMillis())
                    Toast.makeText(
                        this@FavoriteSoundActivity,
                        getString(R.string.please_select_least_3_sounds),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                onBackPressed()
            }
        }

        BannerHelper.bannerContainer = binding.frAds
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            // A null from isEnabled counts as disabled here, as on the clap settings screen.
            if (SoundDetailPrefs.isEnabled(this) == true && SoundAdConfig.remoteConfig.getBoolean("is_load_native_favorite_sound")) {
                NativeAdLoader.load(
                    AdPlacement.FAVORITE_SOUND,
                    this,
                    lifecycleScope,
                    R.layout.ads_native_view,
                    FavoriteSoundNativeAdLoaded(this),
                    FavoriteSoundNativeAdFailed(this)
                )
            } else {
                binding.frAds.removeAllViews()
            }
        }
    }
}
