// Stand-in for the app's native ad view set-up: the stand-in NativeAdView has no asset views to register.
package common

import com.google.android.gms.ads.nativead.NativeAdView

fun NativeAdView.adAssetViewsInit() {}
