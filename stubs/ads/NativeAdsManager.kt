// Stand-in for the app's native ad manager: every load fails with no fill, told to onFailed on the main thread.
package ads

import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeAdsManager {
    fun loadNative(
        placement: AdPlacement,
        activity: Activity,
        scope: CoroutineScope,
        layoutRes: Int,
        onLoaded: (View) -> Unit,
        onFailed: () -> Unit
    ) {
        scope.launch(Dispatchers.Main) { onFailed() }
    }
}
