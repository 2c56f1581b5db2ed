/*
 * Gives typed access to the activity_guide_detail views: a banner, a title, a back icon and a list
 * under a LinearLayout root. inflate creates the layout and bind looks each child up once by id.
 */
package d6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityGuideDetailBinding(
    private val rootView: LinearLayout,
    val banner: FrameLayout,
    val guideTitle: TextView,
    val ivBack: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Defaults to no parent and no attachment, so the inflated root itself is returned and
         * bound; a supplied parent lets the layout's params resolve against it.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityGuideDetailBinding =
            bind(inflater.inflate(R.layout.activity_guide_detail, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityGuideDetailBinding =
            ActivityGuideDetailBinding(
                view as LinearLayout,
                view.findViewById(R.id.banner),
                view.findViewById(R.id.guideTitle),
                view.findViewById(R.id.ivBack),
                view.findViewById(R.id.recyclerView)
            )
    }
}
