package com.flurry.android.ads;

/** Stand-in for Flurry's FlurryAdBannerListener (no real SDK). */
public interface FlurryAdBannerListener {
    void onFetched(FlurryAdBanner adBanner);

    void onRendered(FlurryAdBanner adBanner);

    void onShowFullscreen(FlurryAdBanner adBanner);

    void onCloseFullscreen(FlurryAdBanner adBanner);

    void onAppExit(FlurryAdBanner adBanner);

    void onClicked(FlurryAdBanner adBanner);

    void onVideoCompleted(FlurryAdBanner adBanner);

    void onError(FlurryAdBanner adBanner, FlurryAdErrorType adErrorType, int errorCode);
}
