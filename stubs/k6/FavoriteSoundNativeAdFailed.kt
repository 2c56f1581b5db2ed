// Stand-in for the favourite-sound screen's native ad failure callback: the ad frame is emptied.
package k6

import com.zalsavel.byclapping.finder.view.main_activity.FavoriteSoundActivity

class FavoriteSoundNativeAdFailed(private val activity: FavoriteSoundActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.frAds.removeAllViews()
    }
}
