// Stand-in for the app's interstitial helper: no interstitial ever loads, so show() shows nothing.
package interstitial

import android.app.Activity

object InterstitialHelper {
    fun show(activity: Activity) {}
}
