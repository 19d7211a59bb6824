package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (no real SDK): a placeholder native ad with a
 * grey icon and image and plain texts naming the ad unit; it has no video.
 */
public class UnifiedNativeAd {
    private final String adUnitId;
    private final VideoController videoController = new VideoController();
    private boolean destroyed;

    public UnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public NativeAd.Image getIcon() {
        return destroyed ? null : new PlaceholderImage("icon");
    }

    public List<NativeAd.Image> getImages() {
        return destroyed ? null : Collections.<NativeAd.Image>singletonList(new PlaceholderImage("image"));
    }

    public String getHeadline() {
        return destroyed ? null : "Ad " + adUnitId;
    }

    public String getBody() {
        return destroyed ? null : "Ad";
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public Double getStarRating() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /** A grey image whose URI names the ad unit and the asset. */
    private class PlaceholderImage extends NativeAd.Image {
        private final String name;

        PlaceholderImage(String name) {
            this.name = name;
        }

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public Uri getUri() {
            return Uri.parse("ad://" + adUnitId + "/" + name);
        }
    }
}
