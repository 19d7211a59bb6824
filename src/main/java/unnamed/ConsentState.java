package unnamed;

import android.content.Context;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

/**
 * State of managing consent and location status.
 */
public class ConsentState {

    /**
     * Lazily created process-wide instance.
     */
    private static ConsentState instance;

    /**
     * Status of the consent.
     */
    private ConsentStatus consentStatus;

    /**
     * Whether ads are used.
     */
    private boolean useAds = true;

    /**
     * The initial true is replaced by the stored value in the constructor.
     */
    private boolean dataCollectionRequired = true;

    /**
     * Location status of the user.
     */
    private LocationStatus locationStatus;

    /**
     * Loads the stored state.
     *
     * @param context - current {@link Context}.
     */
    private ConsentState(Context context) {
        // Each value comes from ConsentPrefs, which supplies defaults when nothing is stored or
        // the context is null.
        locationStatus = ConsentPrefs.getLocationStatus(context);
        consentStatus = ConsentPrefs.getConsentStatus(context);
        useAds = ConsentPrefs.getUseAds(context);
        dataCollectionRequired = ConsentPrefs.getDataCollectionRequired(context);
    }

    /**
     * Get instance of {@link ConsentState} class.
     *
     * @param context context of the application that owns this interest
     * @return instance of {@link ConsentState} class
     */
    public static ConsentState getInstance(Context context) {
        // The context is read only on the first call. Later calls return the same state even when
        // given another context.
        if (instance == null) {
            instance = new ConsentState(context);
        }
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    /**
     * Memory is updated even when saving is skipped for a null context or status, so the two can
     * differ until the next save.
     */
    public void setConsentStatus(Context context, ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
        ConsentPrefs.saveConsentStatus(context, consentStatus);
    }

    public LocationStatus getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(Context context, LocationStatus locationStatus) {
        this.locationStatus = locationStatus;
        ConsentPrefs.saveLocationStatus(context, locationStatus);
    }

    public void setUseAds(Context context, boolean useAds) {
        this.useAds = useAds;
        ConsentPrefs.saveUseAds(context, useAds);
    }

    public boolean isUseAds() {
        return useAds;
    }

    public void setDataCollectionRequired(Context context, boolean dataCollectionRequiredConsent) {
        this.dataCollectionRequired = dataCollectionRequiredConsent;
        ConsentPrefs.saveDataCollectionRequired(context, dataCollectionRequiredConsent);
    }

    public boolean isDataCollectionRequired() {
        return dataCollectionRequired;
    }
}
