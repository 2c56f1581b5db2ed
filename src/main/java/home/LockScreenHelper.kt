/*
 * Callers must guard the call with an API 27 check, as the RequiresApi annotation marks.
 */
package home

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Lets an activity show over the lock screen and asks to dismiss the keyguard (API 27+; older
 * releases use the window flags).
 */
object LockScreenHelper {
    @RequiresApi(Build.VERSION_CODES.O_MR1)
    fun apply(activity: Activity) {
        activity.setShowWhenLocked(true)
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The callback is empty, so the code does not react whether the user unlocks, cancels, or
        // the request fails.
        keyguardManager.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {})
    }
}
