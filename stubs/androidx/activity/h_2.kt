// Stand-in for the ad wrapper's show-then-run interstitial helper (named in the code as androidx.activity.h_2):
// no interstitial ever loads, so d's load fails (l then n on its callback) and e runs its next step at once.
package androidx.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper

object h_2 {
    @JvmStatic
    fun d(type: Int, activity: Activity, adUnitId: String?, callback: r?) {
        if (callback != null) Handler(Looper.getMainLooper()).post {
            callback.l()
            callback.n()
        }
    }

    @JvmStatic
    fun e(type: Int, activity: Activity, next: () -> Unit) = next()
}
