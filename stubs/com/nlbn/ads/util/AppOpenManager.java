// Stand-in for the ad wrapper's app-open ad manager (com.nlbn.ads.util.AppOpenManager):
// no app-open ad ever loads, so none is held or shown.
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager {
    private static AppOpenManager instance;

    /** The loaded app-open ad (never set, as no ad loads). */
    public AppOpenAd appResumeAd;
    /** The activity to show a loaded ad on. */
    public Activity currentActivity;
    /** Whether app-open ads were set up; only then does a dismissed ad switch resume ads back on. */
    public boolean isInitialized;
    /** Whether the next resume may show an app-open ad. */
    public boolean isAppResumeEnabled;
    /** Whether an app-open ad is showing. */
    public boolean isShowingAd;
    /** The full-screen callback of the app-open ad. */
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback();

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Ends a load attempt: no ad is held or showing. */
    public void clearAd() {
        appResumeAd = null;
        isShowingAd = false;
    }

    /** Lets the app-open ad show again over the given activity; none ever shows, so nothing changes. */
    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }

    /** Keeps the app-open ad off over the given activity; none ever shows, so nothing changes. */
    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    /** Switches app-open ads on resume back on; none ever shows, so nothing changes. */
    public void enableAppResume() {
    }
}
