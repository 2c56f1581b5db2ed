// Stand-in for the permission screen's native ad callback: a failed load empties the ad frame, a loaded ad fills it.
package base

import ads.AdLoader
import android.view.LayoutInflater
import com.bumptech.glide.manager.g_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity

class NativeAdCallback(private val activity: PermissionActivity) : g_2() {
    override fun d() {
        activity.binding.frAds.removeAllViews()
    }

    override fun f(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(activity).inflate(R.layout.layout_native_language, null) as NativeAdView
        activity.binding.frAds.removeAllViews()
        activity.binding.frAds.addView(adView)
        AdLoader.getInstance().populateNativeAd(nativeAd, adView)
    }
}
