/*
 * Stand-in for the consent state the Epom library's forms work on
 * (com.epomapps.android.consent): consent and location go to ConsentInformationManager, which the
 * ad code reads; the use-ads and data-collection settings come from the bundled
 * unnamed.ConsentState. With no consent server here, a status update reports what is stored.
 */
package com.epomapps.android.consent;

import android.content.Context;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

import standin.Placeholder;
import unnamed.ConsentState;

public class ConsentFormState {
    private final Context context;
    private boolean consentStatusUpdated;

    ConsentFormState(Context context) {
        this.context = context;
    }

    private ConsentInformationManager manager() {
        return ConsentInformationManager.getInstance(context);
    }

    public ConsentStatus getConsentStatus() {
        return manager().getConsentStatus();
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        manager().setConsentStatus(consentStatus);
    }

    public LocationStatus getLocationStatus() {
        return manager().getLocationStatus();
    }

    public boolean isUseAds() {
        return ConsentState.getInstance(context).isUseAds();
    }

    /** True until the user has chosen personalized or non-personalized ads. */
    public boolean isConsentRequired() {
        return getConsentStatus() == ConsentStatus.UNKNOWN;
    }

    public boolean isDataCollectionRequiredConsentInNotEEA() {
        return ConsentState.getInstance(context).isDataCollectionRequired();
    }

    public boolean isConsentStatusUpdated() {
        return consentStatusUpdated;
    }

    public void requestConsentStatusUpdate(final OnConsentStatusUpdateListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                consentStatusUpdated = true;
                listener.onConsentStateUpdated(getConsentStatus(), getLocationStatus());
            }
        });
    }
}
