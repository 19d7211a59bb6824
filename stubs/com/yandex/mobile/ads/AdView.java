package com.yandex.mobile.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.Placeholder;

/**
 * Stand-in for Yandex Mobile Ads' banner view (no real SDK): a load fills it with a placeholder box
 * with the word "Ad" of its size and reports onAdLoaded on the main looper. Only a test's call to
 * setFailLoads makes loads report onAdFailedToLoad instead.
 */
public class AdView extends FrameLayout {
    private static boolean failLoads;

    private String blockId;
    private AdSize adSize;
    private AdEventListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (fail || blockId == null) {
                listener.onAdFailedToLoad(new AdRequestError("No ad for block " + blockId));
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.box(getContext()), new LayoutParams(
                    adSize == null ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.getWidth() * density),
                    adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density)));
            listener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
