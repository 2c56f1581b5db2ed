// Stand-in for the AdMob SDK's LoadAdError: the error a failed load reports ("No fill." here).
package com.google.android.gms.ads

class LoadAdError(message: String) : AdError(message)
