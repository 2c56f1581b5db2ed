/*
 * Holds the tutorial screen's RelativeLayout root with its ads frame, start text, three image
 * views and pager, all passed in by the caller; no lookups happen here.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * Binding of activity_tutorial_demo. TutorialActivity checks the required views itself and builds
 * this with the ones it reads.
 */
class TutorialBinding(
    private val rootView: RelativeLayout,
    val frAds: FrameLayout,
    val tvGetStart: TextView,
    val view1: ImageView,
    val view2: ImageView,
    val view3: ImageView,
    val viewPager2: ViewPager2
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
