// Stand-in for the app's ad loader: every native, banner and interstitial load fails with no fill, told through the
// caller's failure callback on the main looper; nothing is ever shown.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nlbn.ads.util.AdCallback;

import com.nlbn.ads.util.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import banner.BannerConfig;

public final class AdLoader extends SplashAdManager {
    private static AdLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader() {
    }

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public static AdLoader get() {
        return getInstance();
    }

    /** Whether an ad may be shown now: never. */
    public boolean canShowAd() {
        return false;
    }

    public void loadNativeAd(Activity activity, String adUnitId, NativeCallback callback) {
        mainHandler.post(callback::onAdFailedToLoad);
    }

    public void loadNative(Activity activity, String adUnitId, NativeCallback callback) {
        loadNativeAd(activity, adUnitId, callback);
    }

    public void showNativeAd(Activity activity, String adUnitId, NativeCallback callback) {
        loadNativeAd(activity, adUnitId, callback);
    }

    public void loadNativeLanguageAd(Activity activity, String adUnitId, NativeCallback callback) {
        loadNativeAd(activity, adUnitId, callback);
    }

    /** Fills the ad's views; the stand-in NativeAdView has none (and no ad ever loads). */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAd(nativeAd, adView);
    }

    public void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAd(nativeAd, adView);
    }

    /** Loads and shows an interstitial: the load fails, so the callback hears onAdFailedToLoad() and then onFlowFinished(). */
    public void showInterstitial(Activity activity, String adUnitId, AdCallback callback) {
        mainHandler.post(() -> {
            callback.onAdFailedToLoad();
            callback.onFlowFinished();
        });
    }

    /** Loads a banner into the container: the load fails, so the banner and its shimmer are hidden. */
    public void loadBanner(Activity activity, ViewGroup banner, ViewGroup shimmer, BannerConfig config) {
        mainHandler.post(() -> {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }
        });
    }
}
