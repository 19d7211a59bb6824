package com.inlocomedia.android.ads;

import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;

/**
 * Stand-in for In Loco Media's ad request (no real SDK): the ad unit and the targeting values.
 */
public class AdRequest {

    private String adUnitId;
    private UserProfile userProfile;
    private Locale locale;
    private boolean taggedForChildren;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setTaggedForChildren(boolean taggedForChildren) {
        this.taggedForChildren = taggedForChildren;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Whether the request can be served: it names an ad unit. */
    public boolean isValid() {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
