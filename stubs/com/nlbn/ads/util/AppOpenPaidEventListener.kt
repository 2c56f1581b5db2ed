// Stand-in for the ad wrapper's app-open paid-event listener: logs the paid impression.
package com.nlbn.ads.util

import ads.AppOpenLoadCallback
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenPaidEventListener(private val loadCallback: AppOpenLoadCallback, private val ad: AppOpenAd) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d("AdEventLogger", "app open paid event: " + adValue.valueMicros)
    }
}
