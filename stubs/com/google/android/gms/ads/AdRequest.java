package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' AdRequest (no real SDK): the targeting a request carries, as its
 * Builder was given it.
 */
public class AdRequest {
    /** Error code the stand-in ads report when a test makes them fail. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private Location location;
    private Date birthday;
    private int gender = GENDER_UNKNOWN;
    private boolean designedForFamilies;
    private boolean childDirected;
    private final Set<String> keywords = new LinkedHashSet<>();

    protected AdRequest() {
    }

    public Location getLocation() {
        return location;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setLocation(Location location) {
            request.location = location;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            request.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            request.gender = gender;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            request.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            request.childDirected = childDirected;
            return this;
        }

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
