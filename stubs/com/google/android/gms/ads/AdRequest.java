package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

/**
 * Stand-in for Google Mobile Ads' AdRequest (no real SDK): its Builder takes the targeting the app
 * sets; the stand-in ads fill whatever it holds.
 */
public class AdRequest {
    /** Error code the stand-in ads report when a test makes them fail. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    protected AdRequest() {
    }

    public static class Builder {

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
