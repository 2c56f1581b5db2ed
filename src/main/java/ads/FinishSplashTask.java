package ads;

import androidx.activity.r;

import com.zalsavel.byclapping.finder.view.splash.SplashActivity;

/**
 * Ends the splash step by calling j() and then n(). It does nothing when the callback is null.
 */
public final class FinishSplashTask implements Runnable {
    public final r callback;

    public FinishSplashTask(SplashActivity.BackPressCallback splashActivity) {
        this.callback = splashActivity;
    }

    @Override
    public final void run() {
        r splashActivity = this.callback;
        if (splashActivity != null) {
            splashActivity.j();
            this.callback.n();
        }
    }
}
