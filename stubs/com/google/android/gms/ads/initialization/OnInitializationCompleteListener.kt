// Stand-in for the AdMob SDK's OnInitializationCompleteListener: told when MobileAds.initialize completes.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
