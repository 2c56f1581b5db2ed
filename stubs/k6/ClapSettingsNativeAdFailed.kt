// Stand-in for the clap-settings screen's native ad failure callback: the ad frame is emptied.
package k6

import com.zalsavel.byclapping.finder.view.main_activity.ClapSettingsDetailActivity

class ClapSettingsNativeAdFailed(private val activity: ClapSettingsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.frAds.removeAllViews()
    }
}
