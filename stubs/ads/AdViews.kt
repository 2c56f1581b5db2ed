// Stand-in for the app's banner and screen-size helpers: a banner load fails with no fill, and its container is
// emptied and hidden.
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Whether the screen is short (under 700 dp high). */
fun Context.isSmallDevice(): Boolean = resources.configuration.screenHeightDp < 700

fun loadBannerAds(container: ViewGroup, name: AdsName, activity: Activity, scope: CoroutineScope, layoutRes: Int) {
    scope.launch(Dispatchers.Main) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
