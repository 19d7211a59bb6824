package com.inlocomedia.android.ads;

import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;

/**
 * Stand-in for In Loco Media's ad request (no real SDK): the ad unit; targeting values are taken
 * and dropped.
 */
public class AdRequest {

    private String adUnitId;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setUserProfile(UserProfile userProfile) {
    }

    public void setLocale(Locale locale) {
    }

    public void setTaggedForChildren(boolean taggedForChildren) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Whether the request can be served: it names an ad unit. */
    public boolean isValid() {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
