/*
 * Inflates or binds fragment_tool and keeps typed references to its root LinearLayout, its two
 * buttons and its ad frame. inflate goes through bind, so both paths resolve the same ids.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

/**
 * Binding of fragment_tool, the second page of HomeActivity.
 */
class FragmentToolBinding(
    private val rootView: LinearLayout,
    val btnTools: TextView,
    val btnScreenLight: TextView,
    val frAds: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentToolBinding =
            bind(inflater.inflate(R.layout.fragment_tool, parent, attachToParent))

        /**
         * The cast throws ClassCastException if the layout root is not a LinearLayout. A missing
         * id gives null for a non-null parameter, so construction fails at once.
         */
        @JvmStatic
        fun bind(view: View): FragmentToolBinding =
            FragmentToolBinding(
                view as LinearLayout,
                view.findViewById(R.id.btnTools),
                view.findViewById(R.id.btnScreenLight),
                view.findViewById(R.id.frAds),
            )
    }
}
