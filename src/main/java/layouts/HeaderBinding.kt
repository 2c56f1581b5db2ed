/*
 * A hand-written ViewBinding: the root and its child views are passed in already found, and
 * getRoot returns the RelativeLayout as a View.
 */
package layouts

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview

/**
 * The views of custom_headerview.xml, as HeaderView finds them.
 */
class HeaderBinding(
    private val rootView: RelativeLayout,
    val imgLeftAction: ImageView,
    val imgRightAction: ImageView,
    val txtCenter: BaseTextview,
    val txtRightAction: BaseTextview,
    val txtTitle: BaseTextview
) : ViewBinding {
    override fun getRoot(): View = rootView
}
