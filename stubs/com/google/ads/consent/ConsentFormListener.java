// Stand-in for Google's consent SDK, which no registry here serves: what the consent form reports.
package com.google.ads.consent;

public interface ConsentFormListener {
    /** The form was closed with the user's choice. */
    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);

    void onConsentFormLoaded();

    void onConsentFormOpened();
}
