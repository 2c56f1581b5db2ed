// Stand-in for the app's native ad loader by placement: every load fails with no fill, told to onFailed on the main
// thread (as NativeAdsManager does it).
package n6

import ads.AdPlacement
import ads.NativeAdsManager
import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope

object NativeAdLoader {
    fun load(
        placement: AdPlacement,
        activity: Activity,
        scope: CoroutineScope,
        layoutRes: Int,
        onLoaded: (View) -> Unit,
        onFailed: () -> Unit
    ) = NativeAdsManager.loadNative(placement, activity, scope, layoutRes, onLoaded, onFailed)
}
