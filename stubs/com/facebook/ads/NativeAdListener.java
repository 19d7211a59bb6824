package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdListener (no real SDK): the ad callbacks plus the
 * end of the media download.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
