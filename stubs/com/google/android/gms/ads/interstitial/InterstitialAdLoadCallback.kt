// Stand-in for the AdMob SDK's InterstitialAdLoadCallback. onAdLoaded takes Object, the erased form the app's Java callbacks override.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: Any) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
