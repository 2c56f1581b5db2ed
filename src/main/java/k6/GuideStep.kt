package k6

import androidx.annotation.DrawableRes

/**
 * One step of a guide: its caption and its picture.
 */
data class GuideStep(val text: String, @DrawableRes val image: Int)
