package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for an AppLovin native ad (no real SDK): plain texts naming the SDK key and its number, a
 * rating, and URLs on this machine (nothing fetches or calls them but launchClickTarget, which
 * hands the click URL to the system as a view intent). It has no video.
 */
public class AppLovinNativeAd {
    private final String base;
    private final String name;

    AppLovinNativeAd(String sdkKey, int number) {
        this.name = "AppLovin ad " + number + " (" + sdkKey + ")";
        this.base = "http://localhost/applovin/" + Uri.encode(sdkKey) + "/" + number;
    }

    public String getIconUrl() {
        return base + "/icon.png";
    }

    public String getImageUrl() {
        return base + "/image.png";
    }

    public String getTitle() {
        return name;
    }

    public String getCaptionText() {
        return "Caption of " + name;
    }

    public String getDescriptionText() {
        return "Description of " + name;
    }

    public float getStarRating() {
        return 4.5f;
    }

    public String getCtaText() {
        return "Open";
    }

    public String getVideoUrl() {
        return null;
    }

    public String getClickUrl() {
        return base + "/click";
    }

    public String getImpressionTrackingUrl() {
        return base + "/impression";
    }

    public String getVideoStartTrackingUrl() {
        return base + "/video/start";
    }

    public String getVideoEndTrackingUrl(int percentViewed, boolean firstPlay) {
        return base + "/video/end?percent=" + percentViewed + "&first=" + firstPlay;
    }

    public void launchClickTarget(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getClickUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
