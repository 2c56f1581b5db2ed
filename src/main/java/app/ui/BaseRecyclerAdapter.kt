/*
 * Adapter base in which a null entry in items marks a load-more row and every other entry marks an
 * item row. Item rows take a binding from createBinding, wrapped by createItemHolder and filled by
 * bindItem. Load-more rows inflate a progress layout into a BaseViewHolder that is never bound.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R
import y5.LoadMoreBinding

abstract class BaseRecyclerAdapter<E, B : ViewBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, so changes show only after the caller sends RecyclerView's notify calls.
     */
    val items = ArrayList<E>()

    private val loadMoreViewType = 1

    class BaseViewHolder(binding: LoadMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items [a, null] give view types 0 and 1.
        return if (items[position] == null) loadMoreViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BaseViewHolder)
            // Every holder that is not a load-more holder is cast to BindingViewHolder<B>, which
            // matches what createItemHolder returns.
            bindItem(holder as BindingViewHolder<B>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createItemHolder(createBinding(parent) as B)
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loadmore, parent, false)
                // The progress bar is looked up only so that a layout without it fails early,
                // naming the missing resource.
                val progressBar: ProgressBar? = view.findViewById<ProgressBar>(R.id.progressBar)
                if (progressBar == null) {
                    val resourceName: String? =
                        view.resources.getResourceName(R.id.progressBar)
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resourceName
                        )
                    )
                }
                // The layout's root has to be a FrameLayout, or this cast throws
                // ClassCastException.
                BaseViewHolder(LoadMoreBinding(view as FrameLayout))
            }
        }
    }

    abstract fun bindItem(holder: BindingViewHolder<B>, position: Int)

    abstract fun createBinding(parent: ViewGroup): ViewBinding

    abstract fun createItemHolder(binding: B): BindingViewHolder<B>
}
