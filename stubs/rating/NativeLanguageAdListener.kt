// Stand-in for the language screen's native ad callback: no ad ever loads, so only a failed load comes, and it
// empties the ad frame.
package rating

import com.nlbn.ads.util.NativeCallback
import com.zalsavel.byclapping.finder.view.settings.LanguageActivity

class NativeLanguageAdListener(private val activity: LanguageActivity) : NativeCallback() {
    override fun onAdFailedToLoad() {
        activity.binding.frAds.removeAllViews()
    }
}
