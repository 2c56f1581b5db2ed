/*
 * Resets the blink screen on click: it drops any queued blink runnable, restores the idle
 * controls, header and start button, hides the overlay and repaints the content background with
 * the stored blink colour.
 */
package app.home

import android.graphics.Color
import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity

class BlinkResetListener(
    @JvmField val activity: BlinkBGActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.handler.removeCallbacks(activity.blinkRunnable)
        activity.binding.idleControls.visibility = View.VISIBLE
        activity.binding.idleHeader.visibility = View.VISIBLE
        activity.binding.blinkOverlay.visibility = View.GONE
        activity.binding.btnStart.visibility = View.VISIBLE
        // parseColor throws IllegalArgumentException if blinkColor is not a valid colour string.
        activity.binding.contentLayout.setBackgroundColor(
            Color.parseColor(activity.blinkColor)
        )
    }
}
