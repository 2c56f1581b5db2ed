// Stand-in for the app's ad eligibility check: no screen is eligible for an ad.
package utils

import android.app.Activity

class AdEligibilityChecker(private val activity: Activity) {
    fun isEligible(): Boolean = false
}
