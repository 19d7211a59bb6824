// Stand-in for the Epom consent library's consent value (com.epomapps.android.consent.model.ConsentStatus).
package com.epomapps.android.consent.model;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
