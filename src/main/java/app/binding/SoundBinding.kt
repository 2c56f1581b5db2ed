/*
 * Holds one sound row's LinearLayout root with its icon and name views, so the row is filled
 * without repeated view lookups.
 */
package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview

/**
 * Views of one item_sound row.
 */
class SoundBinding(
    private val rootView: LinearLayout,
    val imgSound: ImageView,
    val txtNameSound: BaseTextview
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
