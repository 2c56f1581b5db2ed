/*
 * Tints a switch's track green when it is checked and brown when it is not, reading both colors
 * from the switch's own resources.
 */
package app.home

import android.content.res.ColorStateList
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import com.zalsavel.byclapping.finder.R

fun Switch.applySwitchTint(context: FragmentActivity) {
    val color = if (isChecked) {
        ColorStateList.valueOf(resources.getColor(R.color.color_green2))
    } else {
        ColorStateList.valueOf(resources.getColor(R.color.color_brown))
    }
    trackTintList = color
}
