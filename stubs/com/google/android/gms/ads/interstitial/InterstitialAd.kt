// Stand-in for the AdMob SDK's InterstitialAd: every load fails with no fill, so no instance is ever made.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener

abstract class InterstitialAd {
    abstract val adUnitId: String

    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Always fails with no fill; AdMob requests an ad and may load one.
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError("No fill.")) }
        }
    }
}
