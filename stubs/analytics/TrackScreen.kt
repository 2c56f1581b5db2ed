// Stand-in for the app's screen analytics: the screen is written to the log.
package analytics

import android.util.Log

fun trackScreen(screen: Class<*>) {
    Log.d("Analytics", "screen: " + screen.simpleName)
}
