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
 * registered view reports onNativeAdImpression, and a click on it onNativeAdClicked. A request with
 * no ad unit reports onNativeAdError.
 */
public class NativeAd {
    private NativeAdListener listener;
    private boolean ready;
    private String adUnitId;
    private Bitmap icon;
    private Bitmap mainImage;
    private View registeredView;

    public NativeAd(Context context) {
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        Placeholder.post(() -> {
            ready = request.isValid();
            if (ready) {
                adUnitId = request.getAdUnitId();
                icon = Placeholder.image(48, 48);
                mainImage = Placeholder.image(320, 180);
            }
            if (listener == null) return;
            if (ready) listener.onNativeAdReady(this);
            else listener.onNativeAdError(this, AdError.INVALID_REQUEST);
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
        return ready ? icon : null;
    }

    public Bitmap getMainImage() {
        return ready ? mainImage : null;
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
