/*
 * Keeps the tutorial activity in step with page changes: when the pager selects page 0, 1 or 2, it
 * stores that index as currentPage, sets the button text, highlights the matching one of three
 * indicator images and asks TutorialActivity to load the native ad for that page. Any other
 * position changes nothing.
 */
package app.tutorial

import android.annotation.SuppressLint
import androidx.viewpager2.widget.ViewPager2
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity

class TutorialPageChangeListener(private val activity: TutorialActivity) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * These lint suppressions apply to onPageSelected below.
     */
    @SuppressLint("InvalidAnalyticsName", "UseCompatLoadingForDrawables")

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                activity.currentPage = 0
                activity.binding.tvGetStart.text = activity.getString(R.string.next)

                activity.binding.view1.setImageResource(R.drawable.ic_view_select)
                activity.binding.view2.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view3.setImageResource(R.drawable.ic_view_un_select)

                // loadNativeAd is called on every selection of a page, including revisits, with
                // that page's index.
                TutorialActivity.loadNativeAd(activity, 0)
            }
            1 -> {
                // loadCount moves from 1 to 2 only when page 1 is selected while it is 1; any
                // other value is left alone.
                if (activity.loadCount == 1) {
                    activity.loadCount++
                }
                activity.currentPage = 1
                activity.binding.tvGetStart.text = activity.getString(R.string.next)
                activity.binding.view1.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view2.setImageResource(R.drawable.ic_view_select)
                activity.binding.view3.setImageResource(
                    R.drawable.ic_view_un_select
                )

                TutorialActivity.loadNativeAd(activity, 1)
            }
            2 -> {
                activity.currentPage = 2
                activity.binding.tvGetStart.text = activity.getString(R.string.next)
                activity.binding.view1.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view2.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view3.setImageResource(R.drawable.ic_view_select)
                TutorialActivity.loadNativeAd(activity, 2)
            }
        }
    }
}
