/*
 * Ad callback for the home fragment. Whether the interstitial step moves on or fails to load, it
 * opens the sound screen with a slide-in animation and then loads the next interstitial. Closing
 * the ad records the time in TimeTracker.
 */
package app.home

import android.content.Intent
import com.nlbn.ads.util.AdCallback
import app.utils.TimeTracker
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity

class BackToSoundHandler(private val fragment: HomeFragment) : AdCallback() {

    override fun onNextAction() {
        fragment.run {
            goToSoundScreen()
            this.loadInterstitial()
        }
    }

    override fun onAdClosed() {
        // Stores the close time as epoch milliseconds in TimeTracker's shared state.
        TimeTracker.lastShownTime = System.currentTimeMillis()
    }

    /**
     * Takes the same path as onNextAction(), so the sound screen opens in both cases.
     */
    override fun onAdFailedToLoad() {
        onNextAction()
    }

    private fun HomeFragment.goToSoundScreen() {
        startActivity(Intent(requireActivity(), SoundActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
