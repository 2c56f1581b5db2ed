/*
 * Gives typed access to the activity_guide views: a banner frame, two guide rows and a back icon
 * under a LinearLayout root. The binding is built either by inflate or by bind on an existing
 * view.
 */
package d6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityGuideBinding(
    private val rootView: LinearLayout,
    val banner: FrameLayout,
    val flashLightGuide: LinearLayout,
    val ivBack: ImageView,
    val screenLightGuide: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityGuideBinding =
            bind(inflater.inflate(R.layout.activity_guide, parent, attachToParent))

        /**
         * Arguments are positional and must follow the constructor order. flashLightGuide and
         * screenLightGuide share a type, so swapping them would compile and bind each property to
         * the other row.
         */
        @JvmStatic
        fun bind(view: View): ActivityGuideBinding =
            ActivityGuideBinding(
                view as LinearLayout,
                view.findViewById(R.id.banner),
                view.findViewById(R.id.flashLightGuide),
                view.findViewById(R.id.ivBack),
                view.findViewById(R.id.screenLightGuide)
            )
    }
}
