package com.tappx.sdk.android;

/** Stand-in for Tappx's banner callback (no real SDK). */
public interface TappxBannerListener {

    void onBannerLoaded(TappxBanner banner);

    void onBannerLoadFailed(TappxBanner banner, TappxAdError error);

    void onBannerClicked(TappxBanner banner);

    void onBannerExpanded(TappxBanner banner);

    void onBannerCollapsed(TappxBanner banner);
}
