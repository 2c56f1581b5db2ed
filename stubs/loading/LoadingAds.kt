// Stand-in for the app's ad loading state: the frame the home screen's ads display in.
package loading

import android.view.ViewGroup

object LoadingAds {
    var parentViewAdsDisplay: ViewGroup? = null
}
