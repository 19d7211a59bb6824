package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.Placeholder;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase (no real SDK): a load reports
 * onMediaDownloaded and onAdLoaded on the main looper, with plain texts naming the placement.
 * Views registered for interaction (by NativeAd/NativeBannerAd) log the impression and report taps
 * as clicks until unregisterView. Only a test's call to setFailLoads makes loads report onError
 * instead.
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE, ALL
    }

    private static boolean failLoads;

    protected final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private boolean destroyed;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    public void loadAd(final MediaCacheFlag flag) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (adListener == null) return;
            if (fail) {
                adListener.onError(this, AdError.NO_FILL);
                return;
            }
            if (flag == MediaCacheFlag.ALL) adListener.onMediaDownloaded(this);
            adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    public String getAdHeadline() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    /** Makes the clickable views report clicks and logs the impression on the main looper. */
    void register(View view, List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) registeredViews.addAll(clickableViews);
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
        }
        Placeholder.post(() -> {
            if (!destroyed && adListener != null) adListener.onLoggingImpression(this);
        });
    }

    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
    }
}
