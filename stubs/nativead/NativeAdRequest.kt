// Stand-in for the app's native ad request by slot name: every load fails with no fill, told to onFailed on the main thread.
package nativead

import ads.AdsName
import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun requestNativeAd(
    name: AdsName,
    activity: Activity,
    scope: CoroutineScope,
    layoutRes: Int,
    onLoaded: (NativeAdView) -> Unit,
    onFailed: () -> Unit
) {
    scope.launch(Dispatchers.Main) { onFailed() }
}
