/*
 * Draws a saturation/value square for one hue. A vertical gradient from white to black is
 * multiplied with a horizontal gradient from white to the pure hue. setHue changes the hue and
 * triggers a redraw.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ColorPickerSquare(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var brightnessShader: Shader? = null
    var paint: Paint? = null

    // Khởi tạo hsv nguyên bản
    val color = floatArrayOf(1f, 1f, 1f)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The vertical shader is built once, from measuredHeight at the first draw, and is not
        // rebuilt if the height changes later.
        if (paint == null) {
            paint = Paint()

            brightnessShader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(),
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
        }

        // Cập nhật shader khi hsv thay đổi
        val rgb = Color.HSVToColor(color)

        val saturationShader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f,
            Color.WHITE, rgb, Shader.TileMode.CLAMP)

        // With MULTIPLY, the top row shows the horizontal gradient unchanged and the bottom row is
        // black.
        val composedShader = ComposeShader(brightnessShader!!, saturationShader, PorterDuff.Mode.MULTIPLY)

        paint?.shader = composedShader


        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint!!)
    }

    fun setHue(hue: Float) {
        color[0] = hue
        invalidate()
    }
}
