// Stand-in for the app's splash interstitial holder: the held ad, whether it was shown, the loading dialog and the
// application. It is the same singleton as AdLoader; as no interstitial ever loads, showAd only ever finds none.
package ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.nlbn.ads.util.AdCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SplashAdManager {
    public Application application;
    public Dialog dialog;
    public InterstitialAd interstitialAd;
    public boolean shown;

    SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        return AdLoader.getInstance();
    }

    /** Shows the held splash interstitial, whose events go to SplashContentCallback. */
    public static void showAd(Activity activity, AdCallback callback, SplashAdManager holder) {
        InterstitialAd ad = holder.interstitialAd;
        if (ad == null) {
            return;
        }
        ad.setFullScreenContentCallback(new SplashContentCallback(activity, callback, holder));
        ad.show(activity);
    }
}
