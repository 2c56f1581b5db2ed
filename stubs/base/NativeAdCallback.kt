// Stand-in for the permission screen's native ad callback: no ad ever loads, so only a failed load comes, and it
// empties the ad frame.
package base

import com.bumptech.glide.manager.g_2
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity

class NativeAdCallback(private val activity: PermissionActivity) : g_2() {
    override fun d() {
        activity.binding.frAds.removeAllViews()
    }
}
