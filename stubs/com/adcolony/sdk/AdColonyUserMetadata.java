package com.adcolony.sdk;

import android.location.Location;

/**
 * Stand-in for AdColony's user metadata (no real SDK): the targeting values the project sets; the
 * stand-in serves the same ads whatever they are.
 */
public class AdColonyUserMetadata {
    public AdColonyUserMetadata setUserLocation(Location location) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }

    public AdColonyUserMetadata addUserInterest(String interest) {
        return this;
    }

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }
}
