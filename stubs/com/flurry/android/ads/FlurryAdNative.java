package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAdNative (no real SDK): fetchAd reports onFetched on the main looper,
 * with plain assets naming the ad space (headline, summary, callToAction, secImage, secHqImage);
 * the view given to setTrackingView logs an impression on the main looper and reports clicks. Only
 * a test's call to setFailLoads makes fetches report onError.
 */
public class FlurryAdNative {
    private static boolean failLoads;

    private final Context context;
    private final String adSpaceName;
    private final Map<String, FlurryAdNativeAsset> assets = new HashMap<>();
    private FlurryAdNativeListener listener;
    private View trackingView;
    private boolean destroyed;

    public FlurryAdNative(Context context, String adSpaceName) {
        this.context = context;
        this.adSpaceName = adSpaceName;
    }

    /** For tests: makes every later fetch fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (fail) {
                listener.onError(this, FlurryAdErrorType.FETCH, 1);
                return;
            }
            put("headline", "Ad " + adSpaceName);
            put("summary", "Ad");
            put("callToAction", "Open");
            put("secImage", "http://localhost/flurry/" + adSpaceName + "/icon.png");
            put("secHqImage", "http://localhost/flurry/" + adSpaceName + "/main.png");
            listener.onFetched(this);
        });
    }

    private void put(String name, String value) {
        assets.put(name, new FlurryAdNativeAsset(name, value));
    }

    /** The named asset, or null when the ad has none. */
    public FlurryAdNativeAsset getAsset(String name) {
        return assets.get(name);
    }

    public void setTrackingView(View view) {
        trackingView = view;
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.onClicked(this);
        });
        Placeholder.post(() -> {
            if (!destroyed && listener != null && trackingView == view) listener.onImpressionLogged(this);
        });
    }

    public void removeTrackingView() {
        if (trackingView != null) trackingView.setOnClickListener(null);
        trackingView = null;
    }

    public void destroy() {
        destroyed = true;
        removeTrackingView();
        listener = null;
    }
}
