package app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One numbered step of the instructions: its icon and its text.
 */
data class InstructionItem(@DrawableRes val image: Int, @StringRes val text: Int)
