package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native ad assets (no real SDK): the texts and images of one ad.
 * This stand-in's ads have an icon and no favicon.
 */
public class NativeAdAssets {

    private final String title;
    private final String body;
    private final String callToAction;
    private final String sponsored;
    private final String age;
    private final String warning;
    private final NativeAdImage icon;
    private final NativeAdImage image;

    NativeAdAssets(String title, String body, String callToAction, String sponsored, String age,
            String warning, NativeAdImage icon, NativeAdImage image) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.sponsored = sponsored;
        this.age = age;
        this.warning = warning;
        this.icon = icon;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getAge() {
        return age;
    }

    public String getWarning() {
        return warning;
    }

    public NativeAdImage getIcon() {
        return icon;
    }

    /**
     * getFavicon gives a fixed null here whatever the ad, while the SDK's returns the favicon
     * image of an ad that has one.
     */
    public NativeAdImage getFavicon() {
        return null;
    }

    public NativeAdImage getImage() {
        return image;
    }
}
