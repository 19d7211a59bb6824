package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for Yandex Mobile Ads' ad request (no real SDK): the targeting values its builder was
 * given.
 */
public class AdRequest {

    private final Location location;
    private final String contextQuery;
    private final List<String> contextTags;

    private AdRequest(Builder builder) {
        location = builder.location;
        contextQuery = builder.contextQuery;
        contextTags = builder.contextTags;
    }

    public static class Builder {
        private Location location;
        private String contextQuery;
        private List<String> contextTags;

        public Builder withLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder withContextQuery(String contextQuery) {
            this.contextQuery = contextQuery;
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
