// Stand-in for the app's banner helper: the current screen's banner frame.
package d0

import android.view.ViewGroup

object BannerHelper {
    var bannerContainer: ViewGroup? = null
}
