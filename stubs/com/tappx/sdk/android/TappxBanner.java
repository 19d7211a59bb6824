package com.tappx.sdk.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.Placeholder;

/**
 * Stand-in for Tappx's banner view (no real SDK): loadAd puts a placeholder box with the word "Ad"
 * in the view and reports onBannerLoaded on the main looper (or onBannerLoadFailed only after a
 * test's call to Tappx.setFailLoads); a tap on the box reports onBannerClicked.
 */
public class TappxBanner extends FrameLayout {

    /** The banner sizes Tappx serves. */
    public enum AdSize {
        BANNER_320x50, BANNER_728x90
    }

    private TappxBannerListener listener;
    private boolean destroyed;

    public TappxBanner(Context context, String appKey) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setListener(TappxBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = Tappx.isFailLoads();
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (fail) {
                listener.onBannerLoadFailed(this, TappxAdError.NO_FILL);
                return;
            }
            removeAllViews();
            View box = Placeholder.box(getContext());
            box.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(this);
            });
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
