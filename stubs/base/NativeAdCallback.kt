// Stand-in for the permission screen's native ad callback: no ad ever loads, so only a failed load comes, and it
// empties the ad frame.
package base

import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity

class NativeAdCallback(private val activity: PermissionActivity) : NativeCallback() {
    override fun onAdFailedToLoad() {
        activity.binding.frAds.removeAllViews()
    }
}
