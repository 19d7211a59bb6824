package com.inlocomedia.android.ads.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

import standin.Placeholder;

/**
 * Stand-in for In Loco Media's native ad (no real SDK): a load reports onNativeAdReady on the main
 * looper with texts that say "Ad" and an icon and main image that are plain grey bitmaps; a
 * registered view reports onNativeAdImpression, and a click on it onNativeAdClicked. Only a test's
 * call to setFailLoads makes loads report onNativeAdError instead.
 */
public class NativeAd {
    private static boolean failLoads;

    private NativeAdListener listener;
    private boolean ready;
    private String adUnitId;
    private View registeredView;

    public NativeAd(Context context) {
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            ready = !fail && request.isValid();
            adUnitId = request.isValid() ? request.getAdUnitId() : null;
            if (listener == null) return;
            if (ready) listener.onNativeAdReady(this);
            else listener.onNativeAdError(this, fail ? AdError.NO_FILL : AdError.INVALID_REQUEST);
        });
    }

    public String getTitle() {
        return ready ? "Ad" : null;
    }

    public String getDescription() {
        return ready ? "An ad of unit " + adUnitId : null;
    }

    public String getCallToAction() {
        return ready ? "Open" : null;
    }

    public Bitmap getIcon() {
        return ready ? Placeholder.image(48, 48) : null;
    }

    public Bitmap getMainImage() {
        return ready ? Placeholder.image(320, 180) : null;
    }

    public void registerView(View view) {
        if (!ready || listener == null) return;
        registeredView = view;
        view.setOnClickListener(v -> listener.onNativeAdClicked(this));
        listener.onNativeAdImpression(this);
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }

    public void destroy() {
        unregisterView();
        ready = false;
        listener = null;
    }

}
