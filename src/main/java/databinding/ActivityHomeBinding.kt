/*
 * Gives typed access to the activity_home views: a ViewPager2 and the app's TabBarView under a
 * LinearLayout root. inflate creates the layout and bind resolves both ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.tab.TabBarView

class ActivityHomeBinding(
    private val rootView: LinearLayout,
    val viewPager: ViewPager2,
    val tabBarView: TabBarView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHomeBinding =
            bind(inflater.inflate(R.layout.activity_home, parent, attachToParent))

        /**
         * tabBarView is resolved by id and cast to TabBarView, so the layout must declare that
         * custom view under R.id.tabBarView.
         */
        @JvmStatic
        fun bind(view: View): ActivityHomeBinding =
            ActivityHomeBinding(
                view as LinearLayout,
                view.findViewById(R.id.viewPager),
                view.findViewById(R.id.tabBarView),
            )
    }
}
