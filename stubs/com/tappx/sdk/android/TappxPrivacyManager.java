package com.tappx.sdk.android;

/** Stand-in for Tappx's privacy manager (no real SDK): keeps whether the user consented to personal data use. */
public class TappxPrivacyManager {
    private boolean consentGranted;

    TappxPrivacyManager() {
    }

    public void grantPersonalInfoConsent() {
        consentGranted = true;
    }

    public void denyPersonalInfoConsent() {
        consentGranted = false;
    }
}
