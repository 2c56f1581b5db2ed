/*
 * Fills the blink activity's ad frame from native ad callbacks: a loaded ad is inflated into the
 * native-language layout, replaces any previous view and is bound by AdLoader; failure empties the
 * frame.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLoader

class NativeAdLoadedCallback(
    @JvmField val activity: BlinkBGActivity
) : NativeCallback() {

    /**
     * On onAdFailedToLoad(), clear any earlier ad so the container is left empty.
     */
    override fun onAdFailedToLoad() {
        activity.binding.frAds.removeAllViews()
    }

    @SuppressLint("InflateParams")
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Inflating with a null parent drops the root's layout params; the cast throws if the root
        // is not a NativeAdView.
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_native_language, null) as NativeAdView
        activity.binding.frAds.removeAllViews()
        activity.binding.frAds.addView(adView)
        AdLoader.getInstance().bindNativeAd(nativeAd, adView)
    }
}
