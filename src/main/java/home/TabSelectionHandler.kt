/*
 * Keeps HomeActivity's pager and tab bar on the same index.
 */
package home

import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity

/**
 * Shows the tab at an index: moves HomeActivity's pager to that page and marks the tab.
 */
class TabSelectionHandler(private val activity: HomeActivity) {
    fun select(index: Int) {
        // Passing false jumps to the page without the scroll animation.
        activity.binding.viewPager.setCurrentItem(index, false)
        activity.binding.tabBarView.setSelectedTab(index)
    }
}
