/*
 * Gives typed access to the rating_dialog views: five star images, a status image and the texts
 * txtDes, txtMaybe, txtOhno and txtRateUs under a LinearLayout root. inflate creates the layout
 * and bind resolves each id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

class RatingDialogBinding(
    private val rootView: LinearLayout,
    val img5Star: ImageView,
    val imgStar1: ImageView,
    val imgStar2: ImageView,
    val imgStar3: ImageView,
    val imgStar4: ImageView,
    val imgStatus: ImageView,
    val txtDes: TextView,
    val txtMaybe: TextView,
    val txtOhno: TextView,
    val txtRateUs: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RatingDialogBinding =
            bind(inflater.inflate(R.layout.rating_dialog, parent, attachToParent))

        /**
         * img5Star comes first in the constructor, ahead of imgStar1 to imgStar4, and all are
         * ImageViews passed by position. This order must match the declaration, or stars would be
         * bound to the wrong images.
         */
        @JvmStatic
        fun bind(view: View): RatingDialogBinding =
            RatingDialogBinding(
                view as LinearLayout,
                view.findViewById(R.id.img5Star),
                view.findViewById(R.id.imgStar1),
                view.findViewById(R.id.imgStar2),
                view.findViewById(R.id.imgStar3),
                view.findViewById(R.id.imgStar4),
                view.findViewById(R.id.imgStatus),
                view.findViewById(R.id.txtDes),
                view.findViewById(R.id.txtMaybe),
                view.findViewById(R.id.txtOhno),
                view.findViewById(R.id.txtRateUs)
            )
    }
}
