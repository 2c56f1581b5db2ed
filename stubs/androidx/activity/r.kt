// Stand-in for the ad wrapper's interstitial flow callback (named in the code as androidx.activity.r):
// j = go on after the ad, k = the ad was dismissed, l = the ad failed to load, m = an ad loaded, n = the flow ended.
package androidx.activity

import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class r {
    open fun j() {}
    open fun k() {}
    open fun l() {}
    open fun m(interstitialAd: InterstitialAd) {}
    open fun n() {}
}
