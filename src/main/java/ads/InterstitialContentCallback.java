/*
 * Full-screen callback for an interstitial shown over a FragmentActivity. It logs clicks with the
 * ad's unit id and, on dismissal, re-enables app-resume ads once the app-open manager is
 * initialized. Both dismissal and show failure close the splash manager's dialog. The caller's
 * AdCallback hears only about dismissal, through onAdClosed().
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.nlbn.ads.util.AdCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import analytics.AdEventLogger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.util.AppOpenManager;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final AdCallback callback;
    /**
     * The activity is kept as a plain Context because it is only used as the context for click
     * logging.
     */
    public final Context context;
    public final SplashAdManager holder;

    public InterstitialContentCallback(SplashAdManager splashAdManager, AdCallback callback, FragmentActivity fragmentActivity, InterstitialAd interstitialAd) {
        this.holder = splashAdManager;
        this.callback = callback;
        this.context = fragmentActivity;
        this.ad = interstitialAd;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdEventLogger.logAdClick(this.context, this.ad.getAdUnitId());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // App-resume ads are re-enabled only when the manager is initialized; an uninitialized
        // manager keeps whatever value it had.
        if (AppOpenManager.getInstance().isInitialized) {
            AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
        if (callback != null) {
            // onAdClosed() runs before the dialog is dismissed. Both happen only when a callback exists.
            this.callback.onAdClosed();
            if (holder.dialog != null) {
                holder.dialog.dismiss();
            }
        }
        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // A show failure dismisses the dialog but never calls onAdClosed(). The dialog is left
        // open when the callback is null.
        if (callback != null) {
            if (holder.dialog != null) {
                holder.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
