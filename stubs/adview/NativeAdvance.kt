// Stand-in for the app's native ad view helper: the frame (shown with a shimmer while loading) that native ads go into.
package adview

import android.view.ViewGroup

object NativeAdvance {
    var mShimmerViewContainer: ViewGroup? = null
}
