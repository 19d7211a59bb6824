package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

/**
 * Stores consent and location status into SharedPreferences.
 */
public class ConsentPrefs {

    /**
     * All values live in this one private preferences file. Renaming the file or any key drops the
     * values already stored under it.
     */
    private static final String PREFS = "ConsentManagerStoragePreferences";
    private static final String CONSENT_STATUS = "consent_status";
    private static final String LOCATION_STATUS = "location_status";
    private static final String USE_ADS = "use_ads";
    private static final String DATA_COLLECTION_REQUIRED_CONSENT =
        "data_collection_required_consent";
    private static final String DATA_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM =
        "data_last_time_of_repeating_interval_for_consent_form";
    private static final String DATA_REPEATING_INTERVAL_FOR_CONSENT_FORM =
        "data_repeating_interval_for_consent_form";

    /**
     * Get current consent status from {@link SharedPreferences}.
     *
     * @param context application context
     * @return current consent status
     */
    static ConsentStatus getConsentStatus(Context context) {
        // A null context skips storage and reports UNKNOWN.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            return ConsentStatus.getValueForString(
                prefs.getString(CONSENT_STATUS, ConsentStatus.UNKNOWN.getValue()));
        }
        return ConsentStatus.UNKNOWN;
    }

    /**
     * Save current consent status into the {@link SharedPreferences}.
     *
     * @param context       application context
     * @param consentStatus current consent status
     */
    static void saveConsentStatus(Context context, ConsentStatus consentStatus) {
        // A null context or null status does nothing and leaves the stored value as it was.
        // apply() updates memory at once and writes to disk in the background.
        if (context != null && consentStatus != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putString(CONSENT_STATUS, consentStatus.getValue()).apply();
        }
    }

    /**
     * Get current location status from {@link SharedPreferences}.
     *
     * @param context application context
     * @return current location status
     */
    static LocationStatus getLocationStatus(Context context) {
        // A null context skips storage and reports LocationStatus.UNKNOWN.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            return LocationStatus.getValueForString(
                prefs.getString(LOCATION_STATUS, ConsentStatus.UNKNOWN.getValue()));
        }
        return LocationStatus.UNKNOWN;
    }

    /**
     * Save current location status into the {@link SharedPreferences}.
     *
     * @param context        application context
     * @param locationStatus current location status
     */
    static void saveLocationStatus(Context context, LocationStatus locationStatus) {
        if (context != null && locationStatus != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            prefs.edit().putString(LOCATION_STATUS, locationStatus.getValue()).apply();
        }
    }

    /**
     * Save current "use ads" status into the {@link SharedPreferences}.
     *
     * @param context application context
     * @param useAds  "true" if using ads, otherwise "false".
     */
    static void saveUseAds(Context context, boolean useAds) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            prefs.edit().putBoolean(USE_ADS, useAds).apply();
        }
    }

    /**
     * Get current using ads status from {@link SharedPreferences}.
     *
     * @param context application context
     * @return using ads status
     */
    static boolean getUseAds(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            // Defaults to true when nothing was saved, the same answer as for a null context.
            return prefs.getBoolean(USE_ADS, true);
        }
        return true;
    }

    /**
     * Save current "data collection required" into the {@link SharedPreferences}.
     *
     * @param context                application context
     * @param dataCollectionRequired "true" if it is required, otherwise "false".
     */
    static void saveDataCollectionRequired(Context context, boolean dataCollectionRequired) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            prefs.edit().putBoolean(DATA_COLLECTION_REQUIRED_CONSENT,
                dataCollectionRequired).apply();
        }
    }

    /**
     * Get current "data collection required" status from {@link SharedPreferences}.
     *
     * @param context application context
     * @return "true" if it is required, otherwise "false".
     */
    static boolean getDataCollectionRequired(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            // Defaults to true when nothing was saved, the same answer as for a null context.
            return prefs.getBoolean(DATA_COLLECTION_REQUIRED_CONSENT, true);
        }
        return true;
    }

    /**
     * Schedule timer for showing DialogConsentForm after activation approve dialog.
     *
     * @param context           application context
     * @param repeatingInterval period to showing DialogConsentForm
     */
    static void scheduleRepeat(Context context, long repeatingInterval) {
        // Zero or negative intervals store nothing, so any earlier stored values stay in place.
        if (repeatingInterval <= 0) {
            return;
        }
        saveLastRepeatTime(context, System.currentTimeMillis());
        saveRepeatInterval(context, repeatingInterval);
    }

    /**
     * Save last time of showing DialogConsentForm into {@link SharedPreferences}.
     *
     * @param context application context
     * @param time    last time when the DialogConsentForm was shown
     */
    private static void saveLastRepeatTime(Context context, long time) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putLong(DATA_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM,
                time).apply();
        }
    }

    /**
     * Get last time of showing DialogConsentForm from {@link SharedPreferences}.
     *
     * @param context application context
     * @return last time when the DialogConsentForm was shown
     */
    private static long getLastRepeatTime(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            return prefs.getLong(DATA_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM,
                System.currentTimeMillis());
        } else {
            // -1 marks a missing context. isRepeatDue relies on it to return true.
            return -1;
        }
    }

    /**
     * Save repeating interval for showing DialogConsentForm into {@link SharedPreferences}.
     *
     * @param context         application context
     * @param repeatingMillis repeating interval
     */
    private static void saveRepeatInterval(Context context, long repeatingMillis) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit()
                .putLong(DATA_REPEATING_INTERVAL_FOR_CONSENT_FORM, repeatingMillis)
                .apply();
        }
    }

    /**
     * Get repeating interval for showing DialogConsentForm from {@link SharedPreferences}.
     *
     * @param context application context
     * @return repeating interval
     */
    private static long getRepeatInterval(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // A missing key defaults to the current time, not to zero.
            return prefs.getLong(DATA_REPEATING_INTERVAL_FOR_CONSENT_FORM,
                System.currentTimeMillis());
        } else {
            return -1;
        }
    }

    /**
     * Check was Timer for showing DialogConsentForm after activation approve dialog show or not.
     *
     * @param context application context
     * @return was this time show or not
     */
    public static boolean isRepeatDue(Context context) {
        // Due once the elapsed time exceeds the stored interval. With last 1,000 and interval 500,
        // the result turns true at 1,501.
        long current = System.currentTimeMillis();
        long lastRepeat = getLastRepeatTime(context);
        // With nothing stored, both reads default to about now, so the left side is near zero and
        // this returns false. With a null context both reads are -1, so this returns true.
        if (current - lastRepeat > getRepeatInterval(context)) {
            return true;
        } else {
            return false;
        }
    }
}
