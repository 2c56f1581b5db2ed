/*
 * Gives typed access to the activity_blink_background views: a FrameLayout root holding an
 * overlay, show, hide, preview and start buttons, brightness and speed sliders with their labels,
 * a scroll area and an ads frame. inflate creates the layout and bind resolves each id once.
 * Unlike the other bindings, one property is not looked up but reuses the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityBlinkBackgroundBinding(
    private val rootView: FrameLayout,
    val blinkOverlay: TextView,
    val btnHide: TextView,
    val btnPreview: TextView,
    val btnShow: TextView,
    val btnStart: TextView,
    val changeBackgroundColor: TextView,
    val contentLayout: FrameLayout,
    val frAds: FrameLayout,
    val idleControls: LinearLayout,
    val idleHeader: LinearLayout,
    val ivBack: ImageView,
    val sbBrightness: SeekBar,
    val sbSpeed: SeekBar,
    val scrollView: ScrollView,
    val tvBrightness: TextView,
    val tvSpeed: TextView
) : ViewBinding {
    /**
     * Same object as contentLayout.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityBlinkBackgroundBinding =
            bind(inflater.inflate(R.layout.activity_blink_background, parent, attachToParent))

        /**
         * contentLayout receives the root view itself rather than a lookup, so
         * binding.contentLayout and getRoot() are the same FrameLayout. The other arguments are
         * positional, and most are TextViews, so reordering the constructor without reordering
         * these calls would bind the wrong views with no error.
         */
        @JvmStatic
        fun bind(view: View): ActivityBlinkBackgroundBinding =
            ActivityBlinkBackgroundBinding(
                view as FrameLayout,
                view.findViewById(R.id.blinkOverlay),
                view.findViewById(R.id.btnHide),
                view.findViewById(R.id.btnPreview),
                view.findViewById(R.id.btnShow),
                view.findViewById(R.id.btnStart),
                view.findViewById(R.id.changeBackgroundColor),
                view,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.idleControls),
                view.findViewById(R.id.idleHeader),
                view.findViewById(R.id.ivBack),
                view.findViewById(R.id.sbBrightness),
                view.findViewById(R.id.sbSpeed),
                view.findViewById(R.id.scrollView),
                view.findViewById(R.id.tvBrightness),
                view.findViewById(R.id.tvSpeed)
            )
    }
}
