// Stand-in for the favourite-sound screen's native ad success callback: the ad view replaces the frame's content.
package k6

import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.FavoriteSoundActivity

class FavoriteSoundNativeAdLoaded(private val activity: FavoriteSoundActivity) : (View) -> Unit {
    override fun invoke(adView: View) {
        activity.binding.frAds.removeAllViews()
        activity.binding.frAds.addView(adView)
    }
}
