/*
 * Wraps the activity_alert layout, a LinearLayout root with one TextView button, in a typed
 * binding built by inflate or bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class ActivityAlertBinding(private val rootView: LinearLayout, val button: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityAlertBinding =
            bind(inflater.inflate(R.layout.activity_alert, parent, attachToParent))

        /**
         * The root must be a LinearLayout or the cast throws ClassCastException; the button is
         * found by the button id.
         */
        @JvmStatic
        fun bind(view: View): ActivityAlertBinding =
            ActivityAlertBinding(view as LinearLayout, view.findViewById(R.id.button))
    }
}
