/*
 * Gives typed access to the setting layout: a banner frame, the app's HeaderView and five TextView
 * buttons for feedback, language, privacy policy, rating and sharing under a LinearLayout root.
 * inflate creates the layout and bind resolves each id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.HeaderView
import com.zalsavel.byclapping.finder.R

class SettingBinding(
    private val rootView: LinearLayout,
    val banner: FrameLayout,
    val btnFeedback: TextView,
    val btnLanguage: TextView,
    val btnPrivacyPolicy: TextView,
    val btnRateUs: TextView,
    val btnShare: TextView,
    val headerSetting: HeaderView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingBinding =
            bind(inflater.inflate(R.layout.setting, parent, attachToParent))

        /**
         * The five button TextViews are passed by position in constructor order, so a reordering
         * on only one side compiles and attaches each action to another button.
         */
        @JvmStatic
        fun bind(view: View): SettingBinding =
            SettingBinding(
                view as LinearLayout,
                view.findViewById(R.id.banner),
                view.findViewById(R.id.btnFeedback),
                view.findViewById(R.id.btnLanguage),
                view.findViewById(R.id.btnPrivacyPolicy),
                view.findViewById(R.id.btnRateUs),
                view.findViewById(R.id.btnShare),
                view.findViewById(R.id.headerSetting)
            )
    }
}
