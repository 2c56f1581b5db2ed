// Stand-in for the AdMob SDK's OnPaidEventListener: told the value of a paid impression (never, as no ad loads).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
