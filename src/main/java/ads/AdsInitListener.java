/*
 * Completion listener passed to MobileAds.initialize. It ignores the initialization status, so
 * nothing waits on or reacts to adapter readiness.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) { }
}
