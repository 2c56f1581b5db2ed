/*
 * Shows a small native ad in HomeFragment's native frame: on load, a small bottom layout is
 * inflated, replaces the previous view and is bound by AdLoader; on failure the frame is hidden
 * and emptied.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLoader

class SmallNativeAdCallback(
    @JvmField val fragment: HomeFragment
) : NativeCallback() {

    /**
     * When onAdFailedToLoad() runs, the frame is hidden and emptied so no stale ad remains.
     */
    override fun onAdFailedToLoad() {
        fragment.binding.frmNative.visibility = View.GONE
        fragment.binding.frmNative.removeAllViews()
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // Any exception here is swallowed and ends the update at that step, whether from
        // requireContext on a detached fragment, the NativeAdView cast or binding.
        try {
            val adView: NativeAdView = LayoutInflater
                .from(fragment.requireContext())
                .inflate(
                    R.layout.layout_native_small_buttom_bot, null
                ) as NativeAdView

            fragment.binding.frmNative.removeAllViews()
            fragment.binding.frmNative.addView(adView)
            AdLoader.getInstance().bindNativeAd(ad, adView)
        } catch (e: Exception) {
        }
    }
}
