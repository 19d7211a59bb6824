package com.mopub.common.privacy;

/** Stand-in for MoPub's PersonalInfoManager (no real SDK): takes the consent and keeps nothing. */
public class PersonalInfoManager {

    public void grantConsent() {
    }

    public void revokeConsent() {
    }
}
