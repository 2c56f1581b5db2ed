/*
 * Handles an app-open ad load result for AppOpenManager2: a failure runs the manager's dismiss
 * callback as if the ad had closed, and a success attaches that callback and shows the ad
 * immediately. Both paths clear isLoadingAd.
 */
package com.zalsavel.byclapping.finder.application

import android.app.Activity
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val manager: AppOpenManager2, val activity: Activity?) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("AppOpenManager2", loadAdError.message)
        this.manager.fullScreenCallback.onAdDismissedFullScreenContent()
        manager.isLoadingAd = false
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        Log.d("AppOpenManager2", "Ad was loaded.")
        this.manager.isLoadingAd = false
        appOpenAd.fullScreenContentCallback = this.manager.fullScreenCallback
        manager.isShowingAd = true
        // activity must be non-null here, or !! throws.
        appOpenAd.show(activity!!)
    }
}
