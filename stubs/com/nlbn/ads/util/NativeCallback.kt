// Stand-in for the ad wrapper's native-ad load callback:
// onAdFailedToLoad() when the load fails, onNativeAdLoaded(ad) when an ad loads.
package com.nlbn.ads.util

import com.google.android.gms.ads.nativead.NativeAd

abstract class NativeCallback {
    open fun onAdFailedToLoad() {}
    open fun onNativeAdLoaded(nativeAd: NativeAd) {}
}
