package ads;

import androidx.annotation.NonNull;

import com.nlbn.ads.util.AppOpenPaidEventListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nlbn.ads.util.AppOpenManager;

/**
 * Load callback for an app-open ad. It stores the ad on the manager and shows it at once when an
 * activity is set.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A load failure goes to the show-failure handler, and then clearAd() runs.
        manager.fullScreenContentCallback.onAdFailedToShowFullScreenContent(loadAdError);
        manager.clearAd();
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd ad) {
        manager.appResumeAd = ad;
        ad.setOnPaidEventListener(new AppOpenPaidEventListener(this, ad));

        // The ad was assigned just above, so only a null activity can stop the show here.
        if (manager.appResumeAd == null || manager.currentActivity == null) {
            return;
        }
        manager.isShowingAd = true;
        manager.appResumeAd.setFullScreenContentCallback(manager.fullScreenContentCallback);
        manager.appResumeAd.show(manager.currentActivity);
    }
}
