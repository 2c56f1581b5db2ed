/*
 * Maps touches on a ColorPickerDialog's saturation/value square to HSV. Both coordinates are first
 * clamped to the square; x gives saturation from 0 at the left to 1 at the right, and y gives
 * value from 1 at the top to 0 at the bottom. The dialog then moves its target marker, and the
 * preview swatch shows the new colour with the dialog's alpha kept in the top byte.
 */
package app.home

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerDialog

class SaturationTouchListener(
    @JvmField val picker: ColorPickerDialog
) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var update = false

        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            var x: Float = event.x
            var y: Float = event.y

            if (x < 0.0f) {
                x = 0.0f
            }

            if (x > picker.squareView.measuredWidth) {
                x = picker.squareView.measuredWidth.toFloat()
            }

            if (y < 0.0f) {
                y = 0.0f
            }

            if (y > picker.squareView.measuredHeight) {
                y = picker.squareView.measuredHeight.toFloat()
            }

            // Example: width 200 and x=50 give saturation 0.25; height 100 and y=25 give value
            // 0.75.
            val sat: Float = 1f / picker.squareView.measuredWidth * x
            val value: Float = 1f - (1f / picker.squareView.measuredHeight * y)

            picker.hsv[1] = sat
            picker.hsv[2] = value

            picker.updateTargetPosition()

            // Keep the picker's alpha in the top byte
            val alphaColor: Int = Color.HSVToColor(picker.hsv) and 0x00ffffff or (picker.alpha shl 24)

            picker.newColorView.setBackgroundColor(alphaColor)

            update = true
        }

        return update
    }
}
