// Stand-in for the ad wrapper's interstitial paid-event listener: logs the paid impression.
package com.nlbn.ads.util

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialPaidEventListener(private val context: Context, private val ad: InterstitialAd, private val callback: AdCallback?) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d("AdEventLogger", "interstitial paid event " + ad.adUnitId + ": " + adValue.valueMicros)
    }
}
