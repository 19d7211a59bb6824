package com.mintegral.msdk.out;

import android.graphics.Bitmap;

/**
 * Stand-in for Mintegral's native ad data (no real SDK): the texts and images of one ad.
 */
public class Campaign {

    private final String appName;
    private final String appDesc;
    private final String adCall;
    private final double rating;
    private final Bitmap icon;
    private final Bitmap image;

    Campaign(String appName, String appDesc, String adCall, double rating, Bitmap icon, Bitmap image) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
        this.rating = rating;
        this.icon = icon;
        this.image = image;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public double getRating() {
        return rating;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Bitmap getImage() {
        return image;
    }
}
