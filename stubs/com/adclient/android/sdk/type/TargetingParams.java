// Stand-in for the AdClient SDK's targeting values (com.adclient.android.sdk.type.TargetingParams): what the
// publisher set for its user; the app sets none, so every value stays unset.
package com.adclient.android.sdk.type;

import android.location.Location;

import java.util.Collection;
import java.util.Date;

public class TargetingParams {

    private int age;
    private int birthYear;
    private long birthday;
    private int minAge;
    private int maxAge;
    private Gender gender;
    private Location location;
    private String city;
    private String region;
    private String language;
    private Collection<String> categories;
    private Collection<String> interests;
    private Collection<String> keywords;
    private Collection<String> searchQueries;
    private boolean forChildren;
    private boolean forFamily;

    public int getAge() {
        return age;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public long getBirthday() {
        return birthday;
    }

    public Date getBirthdayDate() {
        return birthday > 0 ? new Date(birthday) : null;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public Gender getGender() {
        return gender;
    }

    public Location getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public Collection<String> getCategories() {
        return categories;
    }

    public Collection<String> getInterests() {
        return interests;
    }

    public Collection<String> getKeywords() {
        return keywords;
    }

    public Collection<String> getSearchQueries() {
        return searchQueries;
    }

    public boolean isForChildren() {
        return forChildren;
    }

    public boolean isForFamily() {
        return forFamily;
    }
}
