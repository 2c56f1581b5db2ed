// Stand-in for the ad wrapper's consent helper (named in the code as com.nlbn.ads.util.f_2):
// consent is not required and is gathered at once; ads may be requested.
package com.nlbn.ads.util

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation

class f_2 private constructor() {
    /** The consent information. */
    @JvmField
    val b: ConsentInformation? = ConsentInformation()

    /** Whether consent was obtained: no consent is ever asked for, so no. */
    fun c(): Boolean = false

    /** Whether ads may be requested. */
    fun d(): Boolean = b?.canRequestAds() == true

    /** Gathers consent (nothing to ask) and then runs [onDone]. */
    fun h(activity: Activity, onDone: () -> Unit) = onDone()

    companion object {
        private val instance = f_2()

        @JvmStatic
        fun g(context: Context): f_2 = instance
    }
}
