// Stand-in for the app's holder of the current screen's native ad frame.
package nativead

import android.view.ViewGroup

object NativeAdHolder {
    var container: ViewGroup? = null
}
