package ads;

import android.app.Activity;
import android.content.Context;

import com.nlbn.ads.util.AdCallback;
import androidx.annotation.NonNull;

import com.zalsavel.byclapping.finder.view.splash.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.util.AppOpenManager;

/**
 * Requests the splash interstitial and shows it as soon as it loads. On failure it clears the held
 * ad and calls onAdFailedToLoad() and then onFlowFinished().
 */
public final class LoadSplashAdTask implements Runnable {
    public final String adUnitId;
    public final Context context;
    public final AdCallback callback;
    public final SplashAdManager holder;

    public LoadSplashAdTask(SplashAdManager splashAdManager, SplashActivity splashActivity, String adUnitId, SplashActivity.SplashAdCallback callback) {
        this.holder = splashAdManager;
        this.context = splashActivity;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LoadSplashAdTask.this.holder.interstitialAd = null;
                LoadSplashAdTask.this.callback.onAdFailedToLoad();
                LoadSplashAdTask.this.callback.onFlowFinished();
            }

            @Override
            public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Stored before showAd, so the content callbacks and ShowSplashAdTask see the
                // loaded ad.
                LoadSplashAdTask.this.holder.interstitialAd = interstitialAd;
                // App-resume ads are switched off before the splash ad shows.
                // Dismissal switches them on again when the manager is initialized.
                AppOpenManager.getInstance().isAppResumeEnabled = false;
                // The constructor takes only a SplashActivity, so this cast to Activity holds.
                SplashAdManager.showAd((Activity) LoadSplashAdTask.this.context, LoadSplashAdTask.this.callback, LoadSplashAdTask.this.holder);
            }
        };
        // The load is asynchronous, so one of the callbacks above runs later.
        InterstitialAd.load(this.context, this.adUnitId, adRequest, loadCallback);
    }
}
