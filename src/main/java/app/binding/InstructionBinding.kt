/*
 * Holds the root RelativeLayout and the icon and text views of one instruction row, so the row is
 * filled without looking them up again.
 */
package app.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview

/**
 * Views of one item_instruct row.
 */
class InstructionBinding(
    private val rootView: RelativeLayout,
    val img: ImageView,
    val txt: BaseTextview
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
