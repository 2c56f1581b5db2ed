// Stand-in for the ad wrapper's interstitial paid-event listener (named in the code as com.applovin.exoplayer2.a.f0_2): logs the paid impression.
package com.applovin.exoplayer2.a

import android.content.Context
import android.util.Log
import com.nlbn.ads.util.AdCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class f0_2(private val context: Context, private val ad: InterstitialAd, private val callback: AdCallback?) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d("AdEventLogger", "interstitial paid event " + ad.adUnitId + ": " + adValue.valueMicros)
    }
}
