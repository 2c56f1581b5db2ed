// Stand-in for the app's exit-ad helper: leaving a screen would show an interstitial, but none ever loads.
package app.helper

import android.app.Activity

object ExitHelper {
    fun onExit(activity: Activity) {}
}
