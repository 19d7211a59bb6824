/*
 * Stand-in for the Epom consent library's form listener (com.epomapps.android.consent): what a
 * consent form reports to the app.
 */
package com.epomapps.android.consent;

import com.epomapps.android.consent.model.ConsentStatus;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormError(String errorDescription);

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
