/*
 * Click handler for the tutorial's button, driven by the activity's currentPage: pages 0 and 1
 * move the pager forward and update the button text and three indicator images, and page 2 shows
 * an interstitial whose callback leaves the tutorial.
 */
package app.tutorial

import android.view.View
import ads.AdLoader
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity

class TutorialNextAction(private val activity: TutorialActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (activity.currentPage) {
            0 -> {
                // Only this branch writes currentPage; branch 1 leaves it at 1, so reaching branch
                // 2 relies on another writer of currentPage.
                activity.currentPage = 1
                activity.binding.viewPager2.setCurrentItem(1)
                activity.binding.tvGetStart.text = activity.getString(R.string.next)
                activity.binding.view1.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view2.setImageResource(R.drawable.ic_view_select)
                activity.binding.view3.setImageResource(R.drawable.ic_view_un_select)
            }
            1 -> {
                activity.binding.viewPager2.setCurrentItem(2)
                activity.binding.tvGetStart.text = activity.getString(R.string.next)
                activity.binding.view1.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view2.setImageResource(R.drawable.ic_view_un_select)
                activity.binding.view3.setImageResource(R.drawable.ic_view_select)
            }
            2 -> {
                // TutorialFinishCallback handles leaving the tutorial once the ad flow reports it
                // has finished.
                AdLoader.getInstance().showInterstitial(
                    activity, null, TutorialFinishCallback(activity)
                )
            }
        }
    }
}
