package com.mopub.nativeads;

import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for MoPub's NativeAd (no real SDK): prepare(view) reports the impression on the main
 * looper and a click on the view reports onClick, until clear(view) or destroy().
 */
public class NativeAd {
    private final StaticNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;
    private boolean destroyed;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    NativeAd(StaticNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public StaticNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void prepare(final View view) {
        view.setOnClickListener(v -> {
            if (!destroyed && eventListener != null) eventListener.onClick(v);
        });
        Placeholder.post(() -> {
            if (!destroyed && eventListener != null) eventListener.onImpression(view);
        });
    }

    public void clear(View view) {
        view.setOnClickListener(null);
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }
}
