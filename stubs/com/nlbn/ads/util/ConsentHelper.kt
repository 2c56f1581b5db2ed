// Stand-in for the ad wrapper's consent helper:
// consent is not required and is gathered at once; ads may be requested.
package com.nlbn.ads.util

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation

class ConsentHelper private constructor() {
    /** The consent information. */
    @JvmField
    val consentInformation: ConsentInformation? = ConsentInformation()

    /** Whether consent was obtained: no consent is ever asked for, so no. */
    fun isConsentObtained(): Boolean = false

    /** Whether ads may be requested. */
    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() == true

    /** Gathers consent (nothing to ask) and then runs [onDone]. */
    fun gatherConsent(activity: Activity, onDone: () -> Unit) = onDone()

    companion object {
        private val instance = ConsentHelper()

        @JvmStatic
        fun getInstance(context: Context): ConsentHelper = instance
    }
}
