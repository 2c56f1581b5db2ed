/*
 * Adds the notice view to the content frame and schedules its removal on the main looper. show and
 * dismiss share one dismissTask, and each cancels it before acting, so at most one removal is ever
 * pending.
 */
package notification

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/**
 * An in-app notice: [view] is laid over the activity's content for [delay] milliseconds. A tap on
 * it runs [onClickAction] (see NotificationTouchListener).
 */
class NotificationHelper(private val activity: Activity) {
    /** The activity's content frame, which the notice is laid over. */
    val root: ViewGroup
        get() = activity.findViewById(android.R.id.content)

    var view: View? = null

    /** How long the notice stays, in milliseconds. */
    var delay: Long = 3000

    var onClickAction: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single instance, so that removeCallbacks can find and cancel it.
     */
    private val dismissTask = Runnable { dismiss() }

    /**
     * Shows the notice, or keeps it for another [delay] if it is already showing.
     */
    fun show() {
        val notice = view ?: return
        // Adding a view that already has a parent throws, so a repeated show only restarts the
        // timer.
        if (notice.parent == null) {
            root.addView(notice)
        }
        handler.removeCallbacks(dismissTask)
        handler.postDelayed(dismissTask, delay)
    }

    /**
     * Removes the notice. Does nothing when it is not showing.
     */
    fun dismiss() {
        handler.removeCallbacks(dismissTask)
        val notice = view ?: return
        (notice.parent as? ViewGroup)?.removeView(notice)
    }
}
