/*
 * Compares where the finger was released with where it pressed: within the touch slop on both axes
 * counts as a tap, otherwise as a swipe. The notice is dismissed on release either way.
 */
package notification

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Touch handling of a NotificationHelper's notice: a tap runs its click action and closes it; a
 * swipe just closes it.
 */
class NotificationTouchListener(private val helper: NotificationHelper) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Screen coordinates are used, so the distance is measured on screen and not
                // relative to the view.
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                val moved = Math.abs(event.rawX - downX) > slop || Math.abs(event.rawY - downY) > slop
                if (!moved) {
                    v.performClick()
                    helper.onClickAction?.run()
                }
                helper.dismiss()
            }
        }
        // Every event is consumed, so the matching ACTION_UP comes to this listener after the
        // DOWN.
        return true
    }
}
