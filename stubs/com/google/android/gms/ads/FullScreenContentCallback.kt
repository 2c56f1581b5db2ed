// Stand-in for the AdMob SDK's FullScreenContentCallback: the events of a full-screen ad; each does nothing by default.
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
