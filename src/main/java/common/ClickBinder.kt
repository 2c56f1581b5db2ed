/*
 * Routes a view's click handler through the click extension from utils.
 */
package common

import android.view.View
import utils.click

object ClickBinder {
    fun bind(view: View, action: (View) -> Unit) = view.click(action)
}
