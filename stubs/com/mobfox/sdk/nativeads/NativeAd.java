/*
 * Titles, texts and URLs are fixed values built from the inventory hash, whereas MobFox's come
 * from the served ad.
 */
package com.mobfox.sdk.nativeads;

import android.view.View;

/**
 * Stand-in for MobFox's NativeAd (no real SDK): plain texts naming the inventory; a click on the
 * view given to registerViewForInteraction reports onNativeClick.
 */
public class NativeAd {
    private final String inventoryHash;
    private NativeListener listener;

    NativeAd(String inventoryHash, NativeListener listener) {
        this.inventoryHash = inventoryHash;
        this.listener = listener;
    }

    public String getTitle() {
        return "Ad " + inventoryHash;
    }

    public String getDescription() {
        return "Ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getIconUrl() {
        return "http://localhost/mobfox/" + inventoryHash + "/icon.png";
    }

    public String getMainImageUrl() {
        return "http://localhost/mobfox/" + inventoryHash + "/main.png";
    }

    public String getClickUrl() {
        return "http://localhost/mobfox/" + inventoryHash;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNativeClick(this);
        });
    }

    public void unregisterView(View view) {
        view.setOnClickListener(null);
    }

    void release() {
        listener = null;
    }
}
