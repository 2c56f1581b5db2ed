// Stand-in for the language screen's native ad callback: no ad ever loads, so only a failed load comes, and it
// empties the ad frame.
package rating

import com.bumptech.glide.manager.g_2
import com.zalsavel.byclapping.finder.view.settings.LanguageActivity

class NativeLanguageAdListener(private val activity: LanguageActivity) : g_2() {
    override fun d() {
        activity.binding.frAds.removeAllViews()
    }
}
