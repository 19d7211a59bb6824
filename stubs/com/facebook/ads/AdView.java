package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import standin.Placeholder;

/**
 * Stand-in for Facebook Audience Network's banner AdView (no real SDK): a load fills it with a
 * placeholder box with the word "Ad" and reports onAdLoaded and onLoggingImpression on the main
 * looper; a tap on the box reports onAdClicked. Only a test's call to setFailLoads makes loads
 * report onError instead.
 */
public class AdView extends RelativeLayout implements Ad {
    private static boolean failLoads;

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            if (fail) {
                if (adListener != null) adListener.onError(this, AdError.NO_FILL);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            android.view.View box = Placeholder.box(getContext());
            box.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
            addView(box, new LayoutParams(adSize.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (adListener != null) {
                adListener.onAdLoaded(this);
                adListener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
