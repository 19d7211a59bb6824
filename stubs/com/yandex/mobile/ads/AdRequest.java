package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for Yandex Mobile Ads' ad request (no real SDK): its builder takes the targeting values
 * and drops them.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder withLocation(Location location) {
            return this;
        }

        public Builder withContextQuery(String contextQuery) {
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
