package app.utils

import android.view.View
import clicks.setThrottleClickListener

/**
 * Ignores a click that comes within half a second of the last one that ran.
 */
fun View.setOnCheckedThrottledClickListener(action: (View) -> Unit) = setThrottleClickListener(action)
