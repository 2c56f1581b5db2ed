// Stand-in for the app's native ad loader by placement: every load fails with no fill, told to onFailed on the main thread.
package n6

import ads.AdPlacement
import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeAdLoader {
    fun load(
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
