package com.tappx.sdk.android;

/** Stand-in for Tappx's privacy manager (no real SDK): takes the user's consent and keeps nothing. */
public class TappxPrivacyManager {

    TappxPrivacyManager() {
    }

    public void grantPersonalInfoConsent() {
    }

    public void denyPersonalInfoConsent() {
    }
}
