/*
 * Click handler for a color picker's confirm button: it sends the dialog's HSV color to the
 * optional listener as hex, then always dismisses the dialog.
 */
package app.home

import android.graphics.Color
import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerDialog

class ColorPickClickListener(
    private val callback: ColorPickerDialog.ColorPickerListener?,
    private val dialog: ColorPickerDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.let {
            // RGB part only, as six hex digits
            val colorStr = String.format("%06X", Color.HSVToColor(dialog.hsv) and 0xFFFFFF)
            // For example, pure red is 0xFFFF0000, which the mask cuts to 0xFF0000, and the
            // listener receives "FF0000".
            it.onColorPicked(colorStr)
        }; dialog.dialog.dismiss()
    }
}
