package com.my.target.nativeads;

import android.graphics.Bitmap;

/**
 * Stand-in for myTarget's native banner (no real SDK): the texts and images of one loaded ad.
 */
public class NativePromoBanner {

    private final String title;
    private final String description;
    private final String ctaText;
    private final String advertisingLabel;
    private final String ageRestrictions;
    private final Bitmap icon;
    private final Bitmap image;

    NativePromoBanner(String title, String description, String ctaText, String advertisingLabel,
            String ageRestrictions, Bitmap icon, Bitmap image) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
        this.advertisingLabel = advertisingLabel;
        this.ageRestrictions = ageRestrictions;
        this.icon = icon;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getAdvertisingLabel() {
        return advertisingLabel;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Bitmap getImage() {
        return image;
    }
}
