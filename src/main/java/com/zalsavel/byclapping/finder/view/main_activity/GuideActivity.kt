/*
 * Builds the guide menu screen. It preloads an interstitial when set up, and then each of the two
 * guide entries shows that interstitial with a handler object built from this activity. When
 * consent allows ads, it also shows a native ad in the banner slot and asks the GUIDE_NO_MEDIA
 * placement to load.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import com.nlbn.ads.util.InterstitialAds
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import com.nlbn.ads.util.ConsentHelper
import d6.ActivityGuideBinding
import utils.click
import app.ui.BaseActivity
import z5.AdListener
import ads.AdPlacement
import z5.NativeAdHelper

class GuideActivity : BaseActivity<ActivityGuideBinding>() {
    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // This load runs during setup, before any click listener can fire, and uses the same id 3
        // as both showInterstitial calls below.
        InterstitialAds.loadInterstitial(3, this, null, null)

        binding.ivBack.click {
            onBackPressed()
        }

        binding.flashLightGuide.click {
            InterstitialAds.showInterstitial(3, this, FlashLightGuideHandler(this))
        }

        binding.screenLightGuide.click {
            InterstitialAds.showInterstitial(3, this, ScreenLightGuideHandler(this))
        }

        // If consent does not allow ad requests, no ad code runs and the banner view stays as
        // inflated.
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val placement = AdPlacement.GUIDE_NO_MEDIA
            // The placement is handed to showNative before loadAd is called on the same placement
            // object.
            NativeAdHelper.showNative(binding.banner, placement, this, lifecycleScope, R.layout.ads_native_view_no_media)
            placement.loadAd(this, AdListener)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGuideBinding =
        ActivityGuideBinding.inflate(layoutInflater)
}
