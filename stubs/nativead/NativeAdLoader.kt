// Stand-in for the app's native ad loader into NativeAdvance's frame: every load fails with no fill, so the frame is
// emptied and onCallBack is told the load has ended; no paid event ever comes.
package nativead

import ads.AdPlacement
import adview.NativeAdvance
import android.app.Activity
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeAdLoader {
    fun loadAds(
        placement: AdPlacement,
        activity: Activity,
        scope: CoroutineScope,
        layoutRes: Int,
        onCallBack: () -> Unit,
        onPaidEvent: (AdValue) -> Unit
    ) {
        scope.launch(Dispatchers.Main) {
            NativeAdvance.mShimmerViewContainer?.removeAllViews()
            onCallBack()
        }
    }
}
