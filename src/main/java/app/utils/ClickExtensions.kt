package app.utils

import android.view.View
import utils.ThrottledClickListener

/**
 * Ignores a click that comes within half a second of the last one that ran.
 */
fun View.setOnCheckedThrottledClickListener(action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(500L, action))
}
