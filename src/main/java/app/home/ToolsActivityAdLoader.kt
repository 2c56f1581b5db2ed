/*
 * Native ad callback for ToolsFlashlyActivity. A loaded ad is inflated into the language-style
 * native layout and placed in the activity's frAds container in place of any earlier view. A
 * failed load clears the container.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLoader

class ToolsActivityAdLoader(private val activity: ToolsFlashlyActivity) : NativeCallback() {

    override fun onAdFailedToLoad() {
        activity.binding.frAds.removeAllViews()
    }

    /**
     * The lint warning about inflating with a null parent is silenced because addView supplies the
     * parent right after.
     */
    @SuppressLint("InflateParams")
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_native_language, null) as NativeAdView
        activity.binding.frAds.removeAllViews()
        activity.binding.frAds.addView(adView)
        AdLoader.getInstance().populateNativeAd(nativeAd, adView)
    }
}
