/*
 * Supplies the two home pager pages: position 0 is HomeFragment, and every other position, here
 * only 1, is ToolsFragment.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity

class HomePagerAdapter(activity: HomeActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        else -> ToolsFragment()
    }
}
