package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.Placeholder;

/**
 * Stand-in for Google Mobile Ads' banner AdView (no real SDK): a load fills it with a placeholder
 * box with the word "Ad" and reports onAdLoaded on the main looper. Only a test's call to
 * setFailLoads makes loads report onAdFailedToLoad instead.
 */
public class AdView extends FrameLayout {
    private static boolean failLoads;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.box(getContext()), new LayoutParams(
                    adSize == null ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.getWidth() * density),
                    adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
