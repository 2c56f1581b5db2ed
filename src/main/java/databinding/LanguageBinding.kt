/*
 * Gives typed access to the language layout: an ads frame, the app's HeaderView, a toolbar row and
 * the language list under a LinearLayout root. inflate creates the layout and bind resolves each
 * id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.HeaderView
import com.zalsavel.byclapping.finder.R

class LanguageBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val headerLanguage: HeaderView,
    val recLanguages: RecyclerView,
    val toolbar: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LanguageBinding =
            bind(inflater.inflate(R.layout.language, parent, attachToParent))

        /**
         * headerLanguage is cast to HeaderView, so the layout must declare that custom view under
         * this id; the root must be a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): LanguageBinding =
            LanguageBinding(
                view as LinearLayout,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.headerLanguage),
                view.findViewById(R.id.recLanguages),
                view.findViewById(R.id.toolbar)
            )
    }
}
