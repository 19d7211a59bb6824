// Stand-in for the Epom consent library's status store (com.epomapps.android.consent.ConsentInformationManager):
// keeps the consent and location status it is given in the app's preferences; both start UNKNOWN.
package com.epomapps.android.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public class ConsentInformationManager {

    private final SharedPreferences prefs;

    private ConsentInformationManager(Context context) {
        prefs = context.getSharedPreferences("epom_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformationManager getInstance(Context context) {
        return new ConsentInformationManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("consent", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("consent", status.name()).apply();
    }

    public LocationStatus getLocationStatus() {
        return LocationStatus.valueOf(prefs.getString("location", LocationStatus.UNKNOWN.name()));
    }

    public void setLocationStatus(LocationStatus status) {
        prefs.edit().putString("location", status.name()).apply();
    }
}
