/*
 * Application base that sets up ads when the process starts. It records the subclass's debug flag
 * in AppConfig, lets the subclass start its services, and initializes the Mobile Ads SDK. It then
 * gives the splash manager the application and calls onAppStart(); subclasses supply all three
 * abstract hooks.
 */
package ads;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.debugEnabled = isDebug();
        Log.i("Application", " run debug: " + AppConfig.debugEnabled);

        SplashAdManager splashManager = SplashAdManager.getInstance();
        initServices();

        // From Android P on, each process other than the main one gets its own WebView data
        // directory suffix, because processes cannot share one WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        MobileAds.initialize(this, new AdsInitListener());
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(null).build());
        splashManager.application = this;
        onAppStart();
    }

    public abstract void onAppStart();
    public abstract Boolean isDebug();
    public abstract void initServices();
}
