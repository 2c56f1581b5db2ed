/*
 * Gives typed access to the dialog_rate views: a rating bar with rate and later buttons under a
 * LinearLayout root. The binding is built by inflate or by bind on an existing view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class DialogRateBinding(
    private val rootView: LinearLayout,
    val btnLater: Button,
    val btnRate: Button,
    val ratingBar: RatingBar
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogRateBinding =
            bind(inflater.inflate(R.layout.dialog_rate, parent, attachToParent))

        /**
         * btnLater and btnRate are both Buttons passed by position, so their order must match the
         * constructor or the two actions swap.
         */
        @JvmStatic
        fun bind(view: View): DialogRateBinding =
            DialogRateBinding(
                view as LinearLayout,
                view.findViewById(R.id.btnLater),
                view.findViewById(R.id.btnRate),
                view.findViewById(R.id.ratingBar)
            )
    }
}
