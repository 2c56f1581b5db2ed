/*
 * Wraps an already inflated tab item root, casting it to LinearLayout and looking up its icon,
 * text and a plain view once. There is no inflate, so the caller must inflate the layout first.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

/**
 * Binding of tab_bar_item_layout, the content of one TabBarItemView.
 */
class TabBarItemBinding(
    private val rootView: LinearLayout,
    val imageIcon: ImageView,
    val tabText: TextView,
    val view: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TabBarItemBinding =
            TabBarItemBinding(
                view as LinearLayout,
                view.findViewById(R.id.imageIcon),
                view.findViewById(R.id.tabText),
                view.findViewById(R.id.view),
            )
    }
}
