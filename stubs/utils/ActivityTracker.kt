// Stand-in for the app's screen tracker and its ad flags: screens are logged; native and banner ads are off.
package utils

import android.app.Activity
import android.content.Context
import android.util.Log

object ActivityTracker {
    fun track(activity: Activity) {
        Log.d("ActivityTracker", activity.javaClass.simpleName)
    }

    /** Whether the screen loads its native ad: no. */
    fun getFlag(context: Context): Boolean = false

    fun isBannerEnabled(context: Context): Boolean = false
}
