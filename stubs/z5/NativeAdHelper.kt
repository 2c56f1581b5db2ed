// Stand-in for the app's native ad helper: native ads are not enabled, and a native ad shown into a frame fails with
// no fill, so the frame is emptied and hidden on the main thread.
package z5

import ads.AdPlacement
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeAdHelper {
    fun isEnabled(): Boolean = false

    fun showNative(container: ViewGroup, placement: AdPlacement, activity: Activity, scope: CoroutineScope, layoutRes: Int) {
        scope.launch(Dispatchers.Main) { clear(container) }
    }

    /** Loads a fresh ad into the frame: it fails with no fill. */
    fun refreshAdContainer(container: ViewGroup) {
        Handler(Looper.getMainLooper()).post { clear(container) }
    }

    private fun clear(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
