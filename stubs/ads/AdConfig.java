// Stand-in for the app's ad switch: ads are not enabled, so every screen takes its no-ad path.
package ads;

import android.content.Context;

public final class AdConfig {
    private static final AdConfig instance = new AdConfig();

    private AdConfig() {
    }

    public static AdConfig getInstance(Context context) {
        return instance;
    }

    public static AdConfig get(Context context) {
        return instance;
    }

    public boolean isAdsEnabled() {
        return false;
    }

    public boolean isEnabled() {
        return isAdsEnabled();
    }
}
