// Stand-in for the AdMob SDK's NativeAd: native loads always fail with no fill, so no instance is ever made.
package com.google.android.gms.ads.nativead

abstract class NativeAd
