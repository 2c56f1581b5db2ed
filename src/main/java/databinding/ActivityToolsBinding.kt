/*
 * Gives typed access to the activity_tools views: paired on and off controls for DJ, SOS mode,
 * screen light and remote flash, a back icon and an ads frame under a LinearLayout root. inflate
 * creates the layout and bind resolves every id once.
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

class ActivityToolsBinding(
    private val rootView: LinearLayout,
    val btnDJOff: TextView,
    val btnDJOn: TextView,
    val btnModeSOSOff: TextView,
    val btnModeSOSOn: TextView,
    val btnScreenLightOff: TextView,
    val btnScreenLightOn: TextView,
    val frAds: FrameLayout,
    val ivBack: ImageView,
    val remoteFlashOff: ImageView,
    val remoteFlashOn: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityToolsBinding =
            bind(inflater.inflate(R.layout.activity_tools, parent, attachToParent))

        /**
         * Each on/off pair shares a type and sits side by side, and arguments are positional. This
         * call must list them in constructor order, or On and Off would be swapped without a
         * compile error.
         */
        @JvmStatic
        fun bind(view: View): ActivityToolsBinding =
            ActivityToolsBinding(
                view as LinearLayout,
                view.findViewById(R.id.btnDJOff),
                view.findViewById(R.id.btnDJOn),
                view.findViewById(R.id.btnModeSOSOff),
                view.findViewById(R.id.btnModeSOSOn),
                view.findViewById(R.id.btnScreenLightOff),
                view.findViewById(R.id.btnScreenLightOn),
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.ivBack),
                view.findViewById(R.id.remoteFlashOff),
                view.findViewById(R.id.remoteFlashOn)
            )
    }
}
