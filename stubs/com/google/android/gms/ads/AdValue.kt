// Stand-in for the AdMob SDK's AdValue: the value of a paid impression, in micros.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long)
