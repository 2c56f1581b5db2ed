// Stand-in for the ad wrapper's show-then-run interstitial helper:
// no interstitial ever loads, so loadInterstitial fails (onAdFailedToLoad then onFlowFinished on its callback)
// and showInterstitial runs its next step at once.
package com.nlbn.ads.util

import android.app.Activity
import android.os.Handler
import android.os.Looper

object InterstitialAds {
    @JvmStatic
    fun loadInterstitial(type: Int, activity: Activity, adUnitId: String?, callback: AdCallback?) {
        if (callback != null) Handler(Looper.getMainLooper()).post {
            callback.onAdFailedToLoad()
            callback.onFlowFinished()
        }
    }

    @JvmStatic
    fun showInterstitial(type: Int, activity: Activity, next: () -> Unit) = next()
}
