package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for Mintegral's native ad loader (no real SDK): a load reports onAdLoaded on the main
 * looper, once the SDK is initialized, with one campaign whose texts say "Ad" and whose icon and
 * image are plain grey bitmaps; a registered view reports onLoggingImpression, and a click on it
 * onAdClick. Only a test's call to MIntegralSDK.setFailLoads makes loads report onAdLoadError.
 */
public class MtgNativeHandler {

    private final Object unitId;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.unitId = properties.get("unit_id");
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fills = MIntegralSDKFactory.getMIntegralSDK().fills() && unitId != null;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.onAdLoaded(Collections.singletonList(new Campaign("Ad", "An ad of unit " + unitId,
                        "Open", 4.5, Placeholder.image(48, 48), Placeholder.image(320, 180))), 1);
            } else {
                listener.onAdLoadError("No ad for unit " + unitId);
            }
        });
    }

    public void registerView(View view, Campaign campaign) {
        if (listener == null) return;
        view.setOnClickListener(v -> listener.onAdClick(campaign));
        listener.onLoggingImpression(1);
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }

    public void release() {
        listener = null;
    }
}
