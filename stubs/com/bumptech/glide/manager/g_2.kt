// Stand-in for the ad wrapper's native-ad load callback (named in the code as com.bumptech.glide.manager.g_2):
// d() when the load fails, f(ad) when an ad loads.
package com.bumptech.glide.manager

import com.google.android.gms.ads.nativead.NativeAd

abstract class g_2 {
    open fun d() {}
    open fun f(nativeAd: NativeAd) {}
}
