package ads;

import android.app.Activity;

import consent.ConsentHelper;

/**
 * When consent gathering ends, the consent state is applied either way. onConsent runs only when
 * ads may be requested.
 */
public final class ConsentCallback implements ConsentHelper.ConsentListener {
    public final Activity activity;
    public final ConsentManager consent;
    public final Runnable onConsent;

    public ConsentCallback(ConsentManager consentManager, Activity compatActivity, Runnable runnable) {
        this.consent = consentManager;
        this.activity = compatActivity;
        this.onConsent = runnable;
    }

    @Override
    public final void onConsentGathered() {
        ConsentManager consentManager = this.consent;
        consentManager.gatheringConsent = false;
        if (consentManager.consentInformation.canRequestAds()) {
            consentManager.applyConsentState();
            this.onConsent.run();
        } else {
            consentManager.applyConsentState();
        }
    }
}
