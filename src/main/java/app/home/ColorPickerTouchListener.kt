/*
 * Maps touches on a ColorPickerDialog's hue strip to a hue: y is clamped to the strip, turned into
 * a hue from 360 at the top down to 0 at the bottom, then stored and pushed to the square and
 * preview.
 */
package app.home

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerDialog

class ColorPickerTouchListener(
    @JvmField val picker: ColorPickerDialog
) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var update = false

        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            var y: Float = event.y

            if (y < 0.0f) {
                y = 0.0f
            }

            if (y > picker.hueView.measuredHeight) {
                y = picker.hueView.measuredHeight - 0.001f
            }

            // Example with a 200px strip: y=50 gives 360 - 1.8*50 = 270, while y=0 gives 360,
            // which is folded to 0 below.
            var hue: Float = 360f - 360f / picker.hueView.measuredHeight * y

            if (hue == 360f) {
                hue = 0f
            }

            picker.hsv[0] = hue

            picker.squareView.setHue(hue)

            // Keep the picker's alpha in the top byte
            val alphaColor: Int = Color.HSVToColor(picker.hsv) and 0x00ffffff or (picker.alpha shl 24)

            picker.newColorView.setBackgroundColor(alphaColor)

            update = true
        }

        // True only for down, move and up, so other actions fall through unhandled.
        return update
    }
}
