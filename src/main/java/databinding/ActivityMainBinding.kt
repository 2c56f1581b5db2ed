/*
 * Gives typed access to the activity_main views: the find-phone, flashlight, screen-light and
 * guide rows, two of them with text labels, plus a native ad frame and a settings icon under a
 * LinearLayout root. inflate creates the layout, and bind resolves each id once so the instance
 * keeps the references.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityMainBinding(
    private val rootView: LinearLayout,
    val findPhone: LinearLayout,
    val findPhoneTxt: TextView,
    val flashLight: LinearLayout,
    val flashLightTxt: TextView,
    val frmNative: FrameLayout,
    val guide: LinearLayout,
    val imgSetting: ImageView,
    val screenLight: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, parent, attachToParent))

        /**
         * Arguments are positional in constructor order. Four properties share the LinearLayout
         * type, so a reordering that misses either side still compiles and swaps the rows.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding =
            ActivityMainBinding(
                view as LinearLayout,
                view.findViewById(R.id.findPhone),
                view.findViewById(R.id.findPhoneTxt),
                view.findViewById(R.id.flashLight),
                view.findViewById(R.id.flashLightTxt),
                view.findViewById(R.id.frmNative),
                view.findViewById(R.id.guide),
                view.findViewById(R.id.imgSetting),
                view.findViewById(R.id.screenLight)
            )
    }
}
