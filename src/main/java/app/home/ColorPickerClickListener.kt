/*
 * Routes a click by action code: 0 hides the activity's ad frame and opens a colour picker seeded
 * with the current blink colour, which reports back through the activity's selection listener;
 * other codes hand off to a PopupController.
 */
package app.home

import android.graphics.Color
import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerDialog
import inputfield.PopupController

class ColorPickerClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as BlinkBGActivity

                activity.binding.frAds.visibility = View.GONE
                // parseColor throws on an invalid blinkColor before the dialog is built.
                ColorPickerDialog(
                    activity, Color.parseColor(activity.blinkColor),
                    BlinkBGActivity.ColorSelectionListener(activity)
                ).dialog.show()
            }

            else -> {
                val popup = target as PopupController
                popup.handleClick()
            }
        }
    }
}
