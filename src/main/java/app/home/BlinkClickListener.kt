package app.home

import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity

class BlinkClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    /**
     * Action 0 hides the idle controls and start button and shows the blink overlay; other values
     * pass target and view to ClickTarget.handleClick.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as BlinkBGActivity
                val binding = activity.binding
                binding.idleControls.visibility = View.GONE
                binding.idleHeader.visibility = View.GONE
                binding.blinkOverlay.visibility = View.VISIBLE
                binding.btnStart.visibility = View.GONE
            }

            else -> com.vungle.ads.ClickTarget.handleClick(target as com.vungle.ads.ClickTarget, v)
        }
    }
}
