// Stand-in for the Epom consent library's consent value (com.epomapps.android.consent.model.ConsentStatus).
package com.epomapps.android.consent.model;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN;

    public String getValue() { return name(); }

    public static ConsentStatus getValueForString(String value) { for (ConsentStatus s : values()) { if (s.name().equals(value)) { return s; } } return UNKNOWN; }
}
