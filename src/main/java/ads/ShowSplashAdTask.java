/*
 * Retry step that shows the held splash interstitial when it has loaded but has not yet been
 * shown, such as after a show attempt failed while the app was in the background.
 */
package ads;

import android.util.Log;

import com.nlbn.ads.util.AdCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsavel.byclapping.finder.view.splash.SplashActivity;

public final class ShowSplashAdTask implements Runnable {
    public final AppCompatActivity activity;
    public final AdCallback callback;
    public final SplashAdManager holder;

    public ShowSplashAdTask(SplashAdManager splashAdManager, AppCompatActivity activity, SplashActivity.SplashAdCallback callback) {
        this.holder = splashAdManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.holder.interstitialAd != null && !this.holder.shown) {
            Log.i("Admob", "show ad splash when show fail in background");
            // It passes the singleton rather than its own holder field, so the two must be the
            // same instance for the check and the show to agree.
            SplashAdManager.showAd(this.activity, this.callback, SplashAdManager.getInstance());
        }
    }
}
