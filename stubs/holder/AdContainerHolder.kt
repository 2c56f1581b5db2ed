// Stand-in for the app's holder of the current screen's ad frame (container and adContainer are one slot).
package holder

import android.view.ViewGroup

object AdContainerHolder {
    var container: ViewGroup? = null
    var adContainer: ViewGroup? by this::container
}
