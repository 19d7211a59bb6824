package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAdNative (no real SDK): fetchAd reports onFetched on the main looper,
 * with plain assets naming the ad space (headline, summary, callToAction, secImage, secHqImage);
 * the view given to setTrackingView logs an impression on the main looper and reports clicks.
 */
public class FlurryAdNative {
    private final String adSpaceName;
    private final Map<String, FlurryAdNativeAsset> assets = new HashMap<>();
    private FlurryAdNativeListener listener;
    private View trackingView;
    private boolean destroyed;

    public FlurryAdNative(Context context, String adSpaceName) {
        this.adSpaceName = adSpaceName;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            put("headline", "Ad " + adSpaceName);
            put("summary", "Ad");
            put("callToAction", "Open");
            put("secImage", "http://localhost/flurry/" + adSpaceName + "/icon.png");
            put("secHqImage", "http://localhost/flurry/" + adSpaceName + "/main.png");
            listener.onFetched(this);
        });
    }

    private void put(String name, String value) {
        assets.put(name, new FlurryAdNativeAsset(value));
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
