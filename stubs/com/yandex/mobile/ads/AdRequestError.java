package com.yandex.mobile.ads;

/**
 * Stand-in for Yandex Mobile Ads' load error (no real SDK): the description of why no ad came.
 */
public class AdRequestError {

    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
