package com.appnext.nativeads;

import android.content.Context;
import android.view.View;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;

import java.util.List;

import standin.Placeholder;

/**
 * Stand-in for Appnext's native ad (no real SDK): a load reports onAdLoaded on the main looper with
 * plain texts naming the placement and URLs on this machine that nothing fetches (onError only after
 * a test's Appnext.setFailLoads(true)). Setting its view reports adImpression; a tap on a registered
 * clickable view reports onAdClicked.
 */
public class NativeAd {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** The stand-in's privacy icon keeps its own look. */
    public void setPrivacyPolicyColor(int color) {
    }

    /** The stand-in's privacy icon keeps its own corner. */
    public void setPrivacyPolicyPosition(int position) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(NativeAdRequest request) {
        final boolean fail = Appnext.isFailLoads();
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (adListener == null) return;
            if (fail) adListener.onError(this, new AppnextError(AppnextError.NO_ADS));
            else adListener.onAdLoaded(this);
        });
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && adListener != null) adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void setNativeAdView(NativeAdView view) {
        if (loaded && !destroyed && view != null) {
            Placeholder.post(() -> {
                if (!destroyed && adListener != null) adListener.adImpression(this);
            });
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    private String url(String name) {
        return "http://localhost/appnext/" + android.net.Uri.encode(placementId) + "/" + name;
    }

    public String getIconURL() {
        return url("icon.png");
    }

    public String getWideImageURL() {
        return url("wide.png");
    }

    public String getAdTitle() {
        return "Appnext ad (" + placementId + ")";
    }

    public String getCategories() {
        return "Tools";
    }

    public String getAdDescription() {
        return "Description of the Appnext ad (" + placementId + ")";
    }

    public String getStoreRating() {
        return "4.0";
    }

    public String getCTAText() {
        return "Install";
    }

    public String getVideoUrl() {
        return url("video.mp4");
    }
}
