/*
 * Wraps isNetworkConnected so a caller can keep a context and re-check connectivity when needed.
 */
package network

import android.content.Context
import utils.isNetworkConnected

class InternetChecker(private val context: Context) {
    fun check(): Boolean = isNetworkConnected(context)
}
