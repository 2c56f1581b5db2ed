/*
 * Handles the outcome of a native ad request on the tutorial screen: either way it resets
 * isAdRequested, then empties the ad frame on failure or shows a filled ad view on success.
 */
package app.tutorial

import android.view.LayoutInflater
import ads.AdLoader
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdCallback(private val activity: TutorialActivity) :
    NativeCallback() {
    override fun onAdFailedToLoad() {
        activity.isAdRequested = false
        activity.binding.frAds.removeAllViews()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        activity.isAdRequested = false
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.native_admod_intro, null) as NativeAdView
        activity.binding.frAds.apply {
            // Clearing first keeps only one ad view in the frame when ads load more than once.
            removeAllViews()
            addView(adView)
        }
        AdLoader.getInstance().populateNativeAdView(nativeAd, adView)
    }
}
