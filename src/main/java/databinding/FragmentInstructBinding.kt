/*
 * Gives typed access to the fragment_instruct views: a banner frame, a back icon and the
 * instruction list under a LinearLayout root. inflate creates the layout and bind resolves the
 * three ids once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class FragmentInstructBinding(
    private val rootView: LinearLayout,
    val banner: FrameLayout,
    val imgBack: ImageView,
    val rcInstruction: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Java callers get overloads with one, two or three arguments; the defaults inflate
         * without a parent or attachment.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentInstructBinding =
            bind(inflater.inflate(R.layout.fragment_instruct, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentInstructBinding =
            FragmentInstructBinding(
                view as LinearLayout,
                view.findViewById(R.id.banner),
                view.findViewById(R.id.imgBack),
                view.findViewById(R.id.rcInstruction)
            )
    }
}
