// Stand-in for the ad wrapper's app-open paid-event listener (named in the code as com.applovin.exoplayer2.a.i0_2): logs the paid impression.
package com.applovin.exoplayer2.a

import ads.AppOpenLoadCallback
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class i0_2(private val loadCallback: AppOpenLoadCallback, private val ad: AppOpenAd) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d("AdEventLogger", "app open paid event: " + adValue.valueMicros)
    }
}
