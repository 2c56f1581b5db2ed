/*
 * Gives typed access to the views of activity_clap_settings_detail. inflate builds the layout and
 * passes its root to bind, which casts the root to LinearLayout and looks up each child id once,
 * so callers keep the result instead of searching the tree again.
 */
package d6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityClapSettingsDetailBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val imgBack: ImageView,
    val imgTick: ImageView,
    val recyclerView: RecyclerView,
    val swOnOff: Switch,
    val title: TextView,
    val txtDetail: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityClapSettingsDetailBinding =
            bind(inflater.inflate(R.layout.activity_clap_settings_detail, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityClapSettingsDetailBinding =
            ActivityClapSettingsDetailBinding(
                view as LinearLayout,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.imgBack),
                view.findViewById(R.id.imgTick),
                view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.swOnOff),
                view.findViewById(R.id.title),
                view.findViewById(R.id.txtDetail)
            )
    }
}
