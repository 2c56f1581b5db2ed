// Stand-in for the app's consent wrapper: consent is not required and is gathered at once; ads may be requested.
package ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.android.ump.ConsentInformation

class Consent private constructor(context: Context) {
    /** The default preferences, where a consent SDK keeps the IABTCF_* values. */
    val prefs: SharedPreferences = ConsentManager.getInstance(context).preferences
    val consentForm: ConsentInformation? = ConsentManager.getInstance(context).consentInformation

    /** Whether ads may be requested. */
    val isEnabled: Boolean
        get() = consentForm?.canRequestAds() == true

    fun isConsentRequired(): Boolean = false

    /** Whether personalized ads were consented to: no consent is ever asked for, so no. */
    fun canShowPersonalizedAds(): Boolean = false

    /** Requests consent: there is nothing to ask, so the callback hears at once whether ads may be requested. */
    fun requestConsent(activity: Activity, callback: Callback) = callback.onResult(isEnabled)

    fun interface Callback {
        fun onResult(canRequestAds: Boolean)
    }

    companion object {
        fun get(context: Context): Consent = Consent(context)
    }
}
