package com.mobfox.sdk.nativeads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for MobFox's Native loader (no real SDK): load(hash) reports onNativeReady on the main
 * looper with a NativeAd of plain texts naming the inventory.
 */
public class Native {
    private NativeListener listener;
    private NativeAd ad;

    public Native(Context context) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(final String inventoryHash) {
        Placeholder.post(() -> {
            if (listener == null) return;
            ad = new NativeAd(inventoryHash, listener);
            listener.onNativeReady(this, ad);
        });
    }

    public void destroy() {
        if (ad != null) ad.release();
        listener = null;
    }
}
