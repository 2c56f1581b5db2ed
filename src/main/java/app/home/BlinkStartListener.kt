/*
 * Dispatches a click by action code: 0 posts the activity's blink runnable and then simulates a
 * click on its start button; any other code toggles HomeFragment's active state.
 */
package app.home

import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity

class BlinkStartListener(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as BlinkBGActivity
                activity.handler.post(activity.blinkRunnable)
                // performClick runs btnStart's own click listener synchronously inside this call.
                activity.binding.btnStart.performClick()
            }

            else -> {
                val fragment = target as HomeFragment
                fragment.toggleActive()
            }
        }
    }
}
