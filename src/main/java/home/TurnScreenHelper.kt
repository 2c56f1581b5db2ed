/*
 * Callers must check the release first, as the RequiresApi annotation marks.
 */
package home

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Turns the screen on when an activity starts and keeps it on while the activity shows (API 27+;
 * older releases use the window flags).
 */
object TurnScreenHelper {
    @RequiresApi(Build.VERSION_CODES.O_MR1)
    fun apply(activity: Activity) {
        activity.setTurnScreenOn(true)
        // The flag stays on the window until cleared, so the screen stays lit while this activity
        // is in front.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
