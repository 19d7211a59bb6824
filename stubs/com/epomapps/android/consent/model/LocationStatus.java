// Stand-in for the Epom consent library's user region (com.epomapps.android.consent.model.LocationStatus).
package com.epomapps.android.consent.model;

public enum LocationStatus {
    IN_EEA,
    NOT_IN_EEA,
    UNKNOWN;

    public String getValue() { return name(); }

    public static LocationStatus getValueForString(String value) { for (LocationStatus s : values()) { if (s.name().equals(value)) { return s; } } return UNKNOWN; }
}
