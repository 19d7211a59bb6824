package com.inmobi.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for InMobi's InMobiNative (no real SDK): load() reports onAdLoadSucceeded on the main
 * looper, with plain texts naming the placement; reportAdClickAndOpenLandingPage reports
 * onAdClicked. Only a test's call to setFailLoads makes loads report onAdLoadFailed.
 */
public class InMobiNative {
    private static boolean failLoads;

    private final Context context;
    private final long placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdClicked(InMobiNative ad);
    }

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            loaded = !fail;
            if (listener == null) return;
            if (fail) listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill for placement " + placementId));
            else listener.onAdLoadSucceeded(this);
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

    public void reportAdClickAndOpenLandingPage() {
        if (loaded && listener != null) listener.onAdClicked(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
