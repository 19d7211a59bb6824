package com.adcolony.sdk;

/**
 * Stand-in for AdColony's app options (no real SDK): the GDPR values the project sets; the stand-in
 * serves the same ads whatever they are.
 */
public class AdColonyAppOptions {
    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }
}
