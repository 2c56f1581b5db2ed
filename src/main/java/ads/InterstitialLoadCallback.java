/*
 * Load callback for an interstitial requested from an AdScreen. A loaded ad is handed to the
 * caller through onInterstitialLoad(). A failure is logged and reported as onAdFailedToLoad()
 * followed by onFlowFinished(). A null callback silently drops both outcomes.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.nlbn.ads.util.AdCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.nlbn.ads.util.InterstitialPaidEventListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ui.AdScreen;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdCallback callback;
    public final Context context;

    public InterstitialLoadCallback(AdScreen.InterstitialCallback callback, FragmentActivity fragmentActivity) {
        this.callback = callback;
        this.context = fragmentActivity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The error message is logged before the null check, so failures appear in the log even
        // without a callback.
        Log.i("Admob", loadAdError.getMessage());
        if (callback != null) {
            this.callback.onAdFailedToLoad();
            this.callback.onFlowFinished();
        }
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The paid-event listener set after this block is attached even when the callback is null,
        // and it receives the same callback.
        if (callback != null) {
            this.callback.onInterstitialLoad(interstitialAd);
        }
        // The paid-event listener is attached only after onInterstitialLoad() has returned with the ad.
        interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(context, interstitialAd, callback));
    }
}
