package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.common.CustomParams;

import standin.Placeholder;

/**
 * Stand-in for myTarget's native ad (no real SDK): a load reports onLoad on the main looper with a
 * banner whose texts say "Ad" and whose icon and image are plain grey bitmaps; a registered view
 * reports onShow, and a click on it onClick. A load without a slot reports onNoAd instead.
 */
public class NativeAd {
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

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (listener == null) return;
            if (slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
                return;
            }
            banner = new NativePromoBanner("Ad", "An ad of slot " + slotId, "Open", "Ad", "18+",
                    Placeholder.image(48, 48), Placeholder.image(320, 180));
            listener.onLoad(banner, this);
        });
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
