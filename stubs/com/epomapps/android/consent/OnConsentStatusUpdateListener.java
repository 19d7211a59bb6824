/*
 * Stand-in for the Epom consent library's status update callback (com.epomapps.android.consent).
 */
package com.epomapps.android.consent;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public interface OnConsentStatusUpdateListener {
    void onConsentStateUpdated(ConsentStatus consentStatus, LocationStatus locationStatus);

    void onFailed(String errorDescription);
}
