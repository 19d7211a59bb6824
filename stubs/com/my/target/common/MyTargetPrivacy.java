package com.my.target.common;

/**
 * Stand-in for myTarget's privacy settings (no real SDK): keeps the user's consent.
 */
public final class MyTargetPrivacy {

    private static volatile Boolean userConsent;

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}
