package ads;

import androidx.annotation.NonNull;

import com.nlbn.ads.util.AppOpenPaidEventListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nlbn.ads.util.AppOpenManager;

import java.util.Date;

/**
 * Load callback for an app-open ad. It stores the ad on the manager and shows it at once when d is
 * set.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppOpenManager openManager = this.manager;
        // A load failure goes to k's show-failure handler, and then a() runs.
        openManager.k.onAdFailedToShowFullScreenContent(loadAdError);
        openManager.a();
    }

    @Override
    public final void onAdLoaded(Object iadLoaded) {
        AppOpenAd ad = (AppOpenAd) iadLoaded;
        AppOpenManager openManager = this.manager;
        openManager.b = ad;
        ad.setOnPaidEventListener(new AppOpenPaidEventListener(this, ad));
        new Date().getTime();

        // b was assigned just above, so only a null d can stop the show here.
        if (openManager.b == null || openManager.d == null) {
            return;
        }
        openManager.g = true;
        openManager.b.setFullScreenContentCallback(openManager.k);
        openManager.b.show(openManager.d);
    }
}
