package com.inlocomedia.android.ads.profile;

import java.util.Date;

/**
 * Stand-in for In Loco Media's user profile of a request (no real SDK): birth date and age range.
 */
public class UserProfile {

    private Date birthdate;
    private int minAge;
    private int maxAge;

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setAgeRange(int minAge, int maxAge) {
        this.minAge = minAge;
        this.maxAge = maxAge;
    }
}
