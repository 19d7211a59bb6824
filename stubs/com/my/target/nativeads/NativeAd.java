package com.my.target.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.my.target.common.CustomParams;

import standin.Placeholder;

/**
 * Stand-in for myTarget's native ad (no real SDK): a load reports onLoad on the main looper with a
 * banner whose texts say "Ad" and whose icon and image are plain grey bitmaps; a registered view
 * reports onShow, and a click on it onClick. Only a test's call to setFailLoads makes loads report
 * onNoAd instead.
 */
public class NativeAd {
    private static boolean failLoads;

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private View registeredView;

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);
    }

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail || slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
                return;
            }
            banner = new NativePromoBanner("Ad", "An ad of slot " + slotId, "Open", "Ad", "18+",
                    Placeholder.image(48, 48), Placeholder.image(320, 180));
            listener.onLoad(banner, this);
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View view) {
        if (banner == null || listener == null) return;
        registeredView = view;
        view.setOnClickListener(v -> listener.onClick(this));
        listener.onShow(this);
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }

}
