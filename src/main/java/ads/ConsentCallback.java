/*
 * Runs when consent gathering ends. It clears the manager's gathering flag and applies the consent
 * state in both branches, but runs the supplied action only when the consent information allows ad
 * requests.
 */
package ads;

import android.app.Activity;

import consent.ConsentHelper;

public final class ConsentCallback implements ConsentHelper.ConsentListener {
    public final Activity activity;
    public final ConsentManager consent;
    public final Runnable onConsent;

    public ConsentCallback(ConsentManager consentManager, Activity activity, Runnable onConsent) {
        this.consent = consentManager;
        this.activity = activity;
        this.onConsent = onConsent;
    }

    @Override
    public final void onConsentGathered() {
        consent.gatheringConsent = false;
        if (consent.consentInformation.canRequestAds()) {
            consent.applyConsentState();
            this.onConsent.run();
        } else {
            consent.applyConsentState();
        }
    }
}
