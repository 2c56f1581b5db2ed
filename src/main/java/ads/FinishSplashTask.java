package ads;

import com.nlbn.ads.util.AdCallback;

import com.zalsavel.byclapping.finder.view.splash.SplashActivity;

/**
 * Ends the splash step by calling onNextAction() and then onFlowFinished(). It does nothing when the callback is null.
 */
public final class FinishSplashTask implements Runnable {
    public final AdCallback callback;

    public FinishSplashTask(SplashActivity.SplashAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            this.callback.onNextAction();
            this.callback.onFlowFinished();
        }
    }
}
