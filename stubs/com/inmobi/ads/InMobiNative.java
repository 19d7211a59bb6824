package com.inmobi.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for InMobi's InMobiNative (no real SDK): load() reports onAdLoadSucceeded on the main
 * looper, with plain texts naming the placement; reportAdClickAndOpenLandingPage reports
 * onAdClicked.
 */
public class InMobiNative {
    private final long placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdClicked(InMobiNative ad);
    }

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        // Always loads; onAdLoadFailed never comes, unlike InMobi.
        Placeholder.post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoadSucceeded(this);
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdDescription() {
        return loaded ? "Ad" : null;
    }

    public String getAdCtaText() {
        return loaded ? "Open" : null;
    }

    public String getAdIconUrl() {
        return loaded ? "http://localhost/inmobi/" + placementId + "/icon.png" : null;
    }

    public String getAdLandingPageUrl() {
        return loaded ? "http://localhost/inmobi/" + placementId : null;
    }

    /**
     * Opens no landing page, unlike InMobi; it only reports onAdClicked.
     */
    public void reportAdClickAndOpenLandingPage() {
        if (loaded && listener != null) listener.onAdClicked(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
