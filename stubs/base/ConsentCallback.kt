// Stand-in for the app's splash consent step: once consent is gathered it loads the splash interstitial, whose
// load fails with no fill, so the splash routes on through its callback's onAdFailedToLoad().
package base

import ads.AdLoader
import ads.LoadSplashAdTask
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.splash.SplashActivity

// action 0 is the only step the splash asks for.
class ConsentCallback(private val activity: SplashActivity, action: Int) : Runnable {
    override fun run() {
        // No callback means an update is required: the splash stays on its update dialog.
        val callback = activity.adCallback ?: return
        LoadSplashAdTask(AdLoader.getInstance(), activity, activity.getString(R.string.inter_splash), callback).run()
    }
}
