package ads;

import androidx.annotation.NonNull;

import com.nlbn.ads.util.AppOpenPaidEventListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nlbn.ads.util.AppOpenManager;

import java.util.Date;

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
        AppOpenManager openManager = this.manager;
        // A load failure goes to the show-failure handler, and then clearAd() runs.
        openManager.fullScreenContentCallback.onAdFailedToShowFullScreenContent(loadAdError);
        openManager.clearAd();
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenManager openManager = this.manager;
        openManager.appResumeAd = ad;
        ad.setOnPaidEventListener(new AppOpenPaidEventListener(this, ad));
        new Date().getTime();

        // The ad was assigned just above, so only a null activity can stop the show here.
        if (openManager.appResumeAd == null || openManager.currentActivity == null) {
            return;
        }
        openManager.isShowingAd = true;
        openManager.appResumeAd.setFullScreenContentCallback(openManager.fullScreenContentCallback);
        openManager.appResumeAd.show(openManager.currentActivity);
    }
}
