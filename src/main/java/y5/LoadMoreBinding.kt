package y5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

/**
 * Binding of item_loadmore, the load-more row of BaseRecyclerAdapter. BaseRecyclerAdapter checks
 * the progress bar itself and builds this from the inflated root.
 */
class LoadMoreBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoadMoreBinding =
            bind(inflater.inflate(R.layout.item_loadmore, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): LoadMoreBinding = LoadMoreBinding(view as FrameLayout)
    }
}
