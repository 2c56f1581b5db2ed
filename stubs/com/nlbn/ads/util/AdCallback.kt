// Stand-in for the ad wrapper's interstitial flow callback: onNextAction = go on after the ad, onAdClosed = the ad was
// dismissed, onAdFailedToLoad = the ad failed to load, onInterstitialLoad = an ad loaded, onFlowFinished = the flow ended.
package com.nlbn.ads.util

import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class AdCallback {
    open fun onNextAction() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad() {}
    open fun onInterstitialLoad(interstitialAd: InterstitialAd) {}
    open fun onFlowFinished() {}
}
