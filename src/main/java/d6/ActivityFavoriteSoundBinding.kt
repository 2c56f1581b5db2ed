/*
 * Gives typed access to the activity_favorite_sound views: a LinearLayout root, an ads frame, a
 * tick icon and the sound list. inflate creates the layout and bind resolves the three child ids
 * once.
 */
package d6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityFavoriteSoundBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val imgTick: ImageView,
    val rcSound: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityFavoriteSoundBinding =
            bind(inflater.inflate(R.layout.activity_favorite_sound, parent, attachToParent))

        /**
         * Throws ClassCastException when the given view is not a LinearLayout; each id is expected
         * to name a view of the declared type.
         */
        @JvmStatic
        fun bind(view: View): ActivityFavoriteSoundBinding =
            ActivityFavoriteSoundBinding(
                view as LinearLayout,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.imgTick),
                view.findViewById(R.id.rcSound)
            )
    }
}
