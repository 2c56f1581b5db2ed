// Stand-in for the app's native ad request by placement: every load fails with no fill, told to onFailed on the main thread.
package base

import ads.AdPlacement
import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun loadNativeAd(
    placement: AdPlacement,
    activity: Activity,
    scope: CoroutineScope,
    layoutRes: Int,
    onLoaded: (NativeAdView) -> Unit,
    onFailed: () -> Unit
) {
    scope.launch(Dispatchers.Main) { onFailed() }
}
