package com.mopub.common.privacy;

/** Stand-in for MoPub's PersonalInfoManager (no real SDK): keeps the consent it is given. */
public class PersonalInfoManager {
    private boolean consentGranted;

    public void grantConsent() {
        consentGranted = true;
    }

    public void revokeConsent() {
        consentGranted = false;
    }
}
