/*
 * Installs a ThrottledClickListener with a 500 ms window as the view's click listener, replacing
 * any earlier listener.
 */
package clicks

import android.view.View
import utils.ThrottledClickListener

/**
 * Ignores a click that comes within half a second of the last one that ran.
 */
fun View.setThrottleClickListener(action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(500L, action))
}
