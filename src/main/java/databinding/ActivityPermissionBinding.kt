/*
 * Gives typed access to the activity_permission views: two SwitchCompat toggles, a permission
 * container, go and not-allow texts and an ads frame under a LinearLayout root. The binding is
 * created by inflate or bound onto an existing view by bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityPermissionBinding(
    private val rootView: LinearLayout,
    val containerPermission: LinearLayout,
    val frAds: FrameLayout,
    val switchPermission: SwitchCompat,
    val switchRecordAudio: SwitchCompat,
    val txtGo: TextView,
    val txtNotAllow: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityPermissionBinding =
            bind(inflater.inflate(R.layout.activity_permission, parent, attachToParent))

        /**
         * switchPermission and switchRecordAudio are both SwitchCompat and are matched to the
         * constructor by position, so their order here must follow the declaration or the two
         * toggles swap.
         */
        @JvmStatic
        fun bind(view: View): ActivityPermissionBinding =
            ActivityPermissionBinding(
                view as LinearLayout,
                view.findViewById(R.id.containerPermission),
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.switchPermission),
                view.findViewById(R.id.switchRecordAudio),
                view.findViewById(R.id.txtGo),
                view.findViewById(R.id.txtNotAllow)
            )
    }
}
