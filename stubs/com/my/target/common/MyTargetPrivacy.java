package com.my.target.common;

/**
 * Stand-in for myTarget's privacy settings (no real SDK): takes the user's consent and keeps
 * nothing.
 */
public final class MyTargetPrivacy {

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
    }
}
