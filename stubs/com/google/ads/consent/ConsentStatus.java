// Stand-in for Google's consent SDK, which no registry here serves: the consent statuses the app uses.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
