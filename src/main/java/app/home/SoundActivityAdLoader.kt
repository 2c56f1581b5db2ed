/*
 * Native ad callback for SoundActivity. A loaded ad is inflated into the small native layout and
 * placed in the activity's frAds container in place of any earlier view. A failed load clears the
 * container.
 */
package app.home

import android.view.LayoutInflater
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLoader

class SoundActivityAdLoader(private val activity: SoundActivity) : NativeCallback() {

    override fun onAdFailedToLoad() {
        activity.binding.frAds.removeAllViews()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The view is inflated without a parent, so the container's addView below attaches it.
        val adView =
            LayoutInflater.from(activity).inflate(R.layout.layout_native_small, null) as NativeAdView
        activity.binding.frAds.removeAllViews()
        activity.binding.frAds.addView(adView)
        AdLoader.getInstance().populateNativeAd(nativeAd, adView)
    }
}
