/*
 * Shrinks and fades each ViewPager2 page by its distance from center: at position 1, scaleY is 0.8
 * and alpha 0.3.
 */
package app.tutorial

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.apply {
            scaleY = 0.8f + (0.2f * (1 - Math.abs(position)))
            alpha = (1 - 0.7f * Math.abs(position))
        }
    }
}
