/*
 * Native ad callback for ToolsFragment. A loaded ad is inflated into the language-style native
 * layout and placed in the fragment's frAds container, replacing any earlier content. A failed
 * load leaves the container empty.
 */
package app.home

import android.view.LayoutInflater
import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdLoader

class FragmentAdLoader(private val fragment: ToolsFragment) : NativeCallback() {

    override fun onAdFailedToLoad() {
        fragment.binding.frAds.removeAllViews()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An ad that arrives after the fragment has left is dropped, as fragment.activity is null.
        val view = LayoutInflater.from(fragment.activity ?: return)
            .inflate(R.layout.layout_native_language, null) as NativeAdView
        // Clearing before adding leaves exactly one ad view after each successful load, even when
        // several loads succeed.
        fragment.binding.frAds.removeAllViews()
        fragment.binding.frAds.addView(view)
        AdLoader.getInstance().populateNativeAd(nativeAd, view)
    }
}
