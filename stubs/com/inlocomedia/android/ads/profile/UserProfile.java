package com.inlocomedia.android.ads.profile;

import java.util.Date;

/**
 * Stand-in for In Loco Media's user profile of a request (no real SDK): birth date and age range
 * are taken and dropped.
 */
public class UserProfile {

    public void setBirthdate(Date birthdate) {
    }

    public void setAgeRange(int minAge, int maxAge) {
    }
}
