package com.flurry.android.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAdBanner (no real SDK): fetchAd reports onFetched on the main looper;
 * displayAd puts a placeholder box with the word "Ad" into the banner's ad space and reports
 * onRendered; a tap on the box reports onClicked. Only a test's call to setFailLoads makes fetches
 * report onError instead.
 */
public class FlurryAdBanner {
    private static boolean failLoads;

    private final Context context;
    private final ViewGroup adSpace;
    private FlurryAdBannerListener listener;
    private View box;
    private boolean fetched;
    private boolean destroyed;

    public FlurryAdBanner(Context context, ViewGroup adSpace, String adSpaceName) {
        this.context = context;
        this.adSpace = adSpace;
    }

    /** For tests: makes every later fetch fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            fetched = !fail;
            if (listener == null) return;
            if (fail) listener.onError(this, FlurryAdErrorType.FETCH, 1);
            else listener.onFetched(this);
        });
    }

    public void displayAd() {
        if (!fetched || destroyed || box != null) return;
        box = Placeholder.box(context);
        box.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(this);
        });
        adSpace.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onRendered(this);
    }

    public void destroy() {
        destroyed = true;
        if (box != null) adSpace.removeView(box);
        box = null;
    }
}
