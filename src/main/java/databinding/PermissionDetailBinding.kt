/*
 * Gives typed access to the permission_detail views: record and settings groups, an image, two
 * step texts, three SwitchCompat toggles for on/off, flash and vibration, three permission text
 * views and an ads frame under a LinearLayout root. inflate creates the layout and bind resolves
 * all twelve child ids once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class PermissionDetailBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val groupRecord: LinearLayout,
    val groupSettings: LinearLayout,
    val image: ImageView,
    val step1: TextView,
    val step2: TextView,
    val swOnOff: SwitchCompat,
    val switchFlash: SwitchCompat,
    val switchVibration: SwitchCompat,
    val txtPermissionDetail: TextView,
    val txtPermissionDevice: TextView,
    val txtPermissions: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PermissionDetailBinding =
            bind(inflater.inflate(R.layout.permission_detail, parent, attachToParent))

        /**
         * Arguments are positional in constructor order. swOnOff, switchFlash and switchVibration
         * share a type, as do the step and permission texts, so an order mismatch compiles and
         * wires one toggle or text to another's view.
         */
        @JvmStatic
        fun bind(view: View): PermissionDetailBinding =
            PermissionDetailBinding(
                view as LinearLayout,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.groupRecord),
                view.findViewById(R.id.groupSettings),
                view.findViewById(R.id.image),
                view.findViewById(R.id.step1),
                view.findViewById(R.id.step2),
                view.findViewById(R.id.swOnOff),
                view.findViewById(R.id.switchFlash),
                view.findViewById(R.id.switchVibration),
                view.findViewById(R.id.txtPermissionDetail),
                view.findViewById(R.id.txtPermissionDevice),
                view.findViewById(R.id.txtPermissions)
            )
    }
}
