package com.adcolony.sdk;

/**
 * Stand-in for AdColony's per-request options (no real SDK): the user metadata the project sets; the
 * stand-in serves the same ads whatever it is.
 */
public class AdColonyAdOptions {
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
