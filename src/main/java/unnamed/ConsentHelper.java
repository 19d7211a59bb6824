/*
 * Decides whether personalized ads may be used by combining the stored consent status with whether
 * the user is located outside the EEA.
 */
package unnamed;

import android.content.Context;

import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public final class ConsentHelper {

    /**
     * True for users outside the EEA whatever their consent, or for any user with PERSONALIZED
     * consent; otherwise false.
     */
    public static boolean canUsePersonalizedAds(final Context context) {
        return ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.NOT_IN_EEA
                || ConsentInformationManager.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED;
    }

    public static boolean isPersonalizedConsentGranted(final Context context) {
        switch (ConsentInformationManager.getInstance(context).getConsentStatus()) {
            case NON_PERSONALIZED:
                return false;
            // Unknown consent counts as granted only outside the EEA, while explicit statuses
            // decide on their own.
            case UNKNOWN:
                return ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.NOT_IN_EEA;
            case PERSONALIZED:
                return true;
            // Any other status value is treated as no consent.
            default:
                return false;
        }

    }
}
