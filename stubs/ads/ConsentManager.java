// Stand-in for the app's consent manager: consent is not required and is gathered at once, and ads may be requested.
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;

public final class ConsentManager {
    private static ConsentManager instance;

    /** The default preferences, where a consent SDK keeps the IABTCF_* values. */
    public final SharedPreferences preferences;
    public final ConsentInformation consentInformation = new ConsentInformation();
    public boolean gatheringConsent;

    private ConsentManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /** Whether consent to the purposes was given: no consent is ever asked for, so no. */
    public boolean obtainedPurposeConsent() {
        return false;
    }

    /** Whether the ad vendor was given consent: no consent is ever asked for, so no. */
    public boolean hasVendorConsent() {
        return false;
    }

    /** Applies the consent state to the ad requests; the stand-in ads need nothing. */
    public void applyConsentState() {
    }

    /** Gathers consent: there is nothing to ask, so gathering ends at once and onConsent runs. */
    public void gatherConsent(Activity activity, Runnable onConsent) {
        gatheringConsent = true;
        new ConsentCallback(this, activity, onConsent).onConsentGathered();
    }
}
