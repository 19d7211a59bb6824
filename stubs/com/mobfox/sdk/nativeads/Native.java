package com.mobfox.sdk.nativeads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for MobFox's Native loader (no real SDK): load(hash) reports onNativeReady on the main
 * looper with a NativeAd of plain texts naming the inventory. Only a test's call to setFailLoads
 * makes loads report onNativeError instead.
 */
public class Native {
    private static boolean failLoads;

    private final Context context;
    private NativeListener listener;
    private NativeAd ad;

    public Native(Context context) {
        this.context = context;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(final String inventoryHash) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onNativeError(new Exception("No fill for " + inventoryHash));
                return;
            }
            ad = new NativeAd(inventoryHash, listener);
            listener.onNativeReady(this, ad);
        });
    }

    public void destroy() {
        if (ad != null) ad.release();
        listener = null;
    }
}
