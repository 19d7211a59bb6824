// Stand-in for the Epom consent library's user region (com.epomapps.android.consent.model.LocationStatus).
package com.epomapps.android.consent.model;

public enum LocationStatus {
    IN_EEA,
    NOT_IN_EEA,
    UNKNOWN
}
