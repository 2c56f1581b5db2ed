/*
 * Shows a non-cancelable dialog that edits one color in HSV form. The constructor converts the
 * starting color to HSV and paints both preview swatches with it. It then passes this instance to
 * the hue and square touch listeners and to the cancel and apply click listeners, which reach the
 * shared hsv array and views through the public fields. After layout, updateTargetPosition places
 * the marker on the square from the current saturation and value.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalsavel.byclapping.finder.R
import kotlin.math.roundToInt
import app.home.CancelClickListener
import app.home.ColorPickClickListener
import app.home.ColorPickerTouchListener
import app.home.SaturationTouchListener

class ColorPickerDialog @SuppressLint("ClickableViewAccessibility") constructor(
    context: BlinkBGActivity,
    color: Int,
    listener: ColorPickerListener
) {

    val context: Context
    val dialog: Dialog
    val hueView: View
    val container: ViewGroup
    val squareView: ColorPickerSquare
    val oldColorView: View
    val newColorView: View
    val targetView: ImageView
    /**
     * Filled by Color.colorToHSV: index 0 is hue in degrees [0,360), index 1 is saturation and
     * index 2 is value, both in [0,1].
     */
    val hsv = FloatArray(3)
    val alpha: Int


    init {
        // OR-ing with Color.BLACK sets the alpha byte to 0xFF, so alpha below is always 255 and
        // any incoming transparency is dropped.
        val opaqueColor = color or Color.BLACK
        this.context = context
        Color.colorToHSV(opaqueColor, hsv)
        alpha = Color.alpha(opaqueColor)

        dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_color_picker)
        dialog.setCancelable(false)

        hueView = dialog.findViewById<View>(R.id.imgHue)
        squareView = dialog.findViewById<View>(R.id.pickColorSquare) as ColorPickerSquare
        oldColorView = dialog.findViewById<View>(R.id.viewOldColor)
        newColorView = dialog.findViewById<View>(R.id.viewNewColor)
        targetView = dialog.findViewById<ImageView>(R.id.imgTarget)
        container = dialog.findViewById<ViewGroup>(R.id.viewContainer)

        squareView.setHue(hsv[0])
        oldColorView.setBackgroundColor(opaqueColor)
        newColorView.setBackgroundColor(opaqueColor)

        hueView.setOnTouchListener(ColorPickerTouchListener(this))
        squareView.setOnTouchListener(SaturationTouchListener(this))

        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(CancelClickListener(listener, this))
        dialog.findViewById<View>(R.id.tv_apply).setOnClickListener(ColorPickClickListener(listener, this))

        // Deferred with post so it runs after the views are laid out; before that, measured sizes,
        // left and top read 0 and the marker would be misplaced.
        container.post { updateTargetPosition() }
    }

    /**
     * Saturation maps to x and inverted value to y on the square, then half the marker size and
     * the container padding are subtracted. Example: square at left 20, top 10, size 300x200,
     * marker 24x24, padding 8, saturation 0.5, value 0.25 gives satX 150, satY 150, leftMargin 150
     * and topMargin 140.
     */
    fun updateTargetPosition() {
        val saturation = hsv[1]
        val value = hsv[2]

        val selectorHeight = targetView.measuredHeight
        val selectorWidth = targetView.measuredWidth

        val satX = saturation * squareView.measuredWidth
        val satY = (1f - value) * squareView.measuredHeight

        val layoutParams = targetView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = (squareView.left + satX - Math.floor((selectorWidth / 2f).toDouble()) - container.paddingLeft).roundToInt()
        layoutParams.topMargin = (squareView.top + satY - Math.floor((selectorHeight / 2f).toDouble()) - container.paddingTop).toInt()
        targetView.layoutParams = layoutParams
    }

    /**
     * Interface for color selection callbacks
     */
    interface ColorPickerListener {
        /**
         * Called when a color has been selected
         *
         * @param color the selected color as text
         */
        fun onColorPicked(color: String)

        fun onCancel()
    }
}
