/*
 * Gives an inflated FrameLayout the ViewBinding interface: getRoot returns that same view, and no
 * child views are bound.
 */
package y5

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_loadmore, the load-more row of BaseRecyclerAdapter. BaseRecyclerAdapter checks
 * the progress bar itself and builds this from the inflated root.
 */
class LoadMoreBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
