/*
 * Full-screen callback for the splash interstitial that keeps the splash manager's state in step
 * with the ad. shown becomes true once the ad appears or is dismissed, and false on show failure.
 * The held ad is cleared on dismissal and on failure. Both endings dismiss a showing dialog and
 * call onAdClosed(), so the splash flow moves on either way.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.nlbn.ads.util.AdCallback;
import androidx.annotation.NonNull;

import analytics.AdEventLogger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.util.AppOpenManager;

public final class SplashContentCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final SplashAdManager holder;

    public SplashContentCallback(Activity activity, AdCallback callback, SplashAdManager splashAdManager) {
        this.holder = splashAdManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // Clicks are logged with the application context and read the held ad, which must still be
        // non-null when the click arrives.
        AdEventLogger.logAdClick(this.holder.application, this.holder.interstitialAd.getAdUnitId());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        if (AppOpenManager.getInstance().isInitialized) {
            AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
        if (holder.dialog != null && holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        if (callback != null) {
            this.callback.onAdClosed();
        }
        // The ad is cleared only after onAdClosed() returns, so the callback can still read it
        // from the holder.
        holder.interstitialAd = null;
        holder.shown = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        holder.interstitialAd = null;
        holder.shown = false;
        Log.e("Admob", "onAdFailedToShowFullScreenContent Splash");
        if (holder.dialog != null && holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        if (callback != null) {
            this.callback.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        holder.shown = true;
        Log.e("Admob", "onAdShowedFullScreenContent ");
    }
}
