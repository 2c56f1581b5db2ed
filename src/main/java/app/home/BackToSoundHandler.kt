package app.home

import android.content.Intent
import androidx.activity.r
import app.utils.TimeTracker
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity

class BackToSoundHandler(private val fragment: HomeFragment) : r() {

    /**
     * Opens the sound screen, then starts loading the next interstitial.
     */
    override fun j() {
        fragment.run {
            goToSoundScreen()
            this.loadInterstitial()
        }
    }

    /**
     * Records when this ran, in epoch milliseconds, on the shared tracker.
     */
    override fun k() {
        TimeTracker.lastShownTime = System.currentTimeMillis()
    }

    /**
     * Takes the same path as j(), so the sound screen opens in both cases.
     */
    override fun l() {
        j()
    }

    private fun HomeFragment.goToSoundScreen() {
        startActivity(Intent(requireActivity(), SoundActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
