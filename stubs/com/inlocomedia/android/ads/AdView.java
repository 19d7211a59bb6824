package com.inlocomedia.android.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.Placeholder;

/**
 * Stand-in for In Loco Media's banner view (no real SDK): a load fills it with a placeholder box
 * with the word "Ad" of its format and reports onAdViewReady on the main looper; a view set to load
 * on attach waits until it is attached to a window. Only a test's call to setFailLoads makes loads
 * report onAdError instead.
 */
public class AdView extends FrameLayout {
    private static boolean failLoads;

    private AdType type;
    private AdViewListener listener;
    private boolean loadOnAttach;
    private AdRequest pendingRequest;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void setLoadOnAttach(boolean loadOnAttach) {
        this.loadOnAttach = loadOnAttach;
    }

    public void loadAd(AdRequest request) {
        if (loadOnAttach && !isAttachedToWindow()) {
            pendingRequest = request;
            return;
        }
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (fail || !request.isValid()) {
                listener.onAdError(this, fail ? AdError.NO_FILL : AdError.INVALID_REQUEST);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.box(getContext()), new LayoutParams(
                    type == null ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (type.width * density),
                    type == null ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (type.height * density)));
            listener.onAdViewReady(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pendingRequest != null) {
            AdRequest request = pendingRequest;
            pendingRequest = null;
            loadAd(request);
        }
    }

    public void pause(boolean finishing) {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        pendingRequest = null;
        removeAllViews();
    }
}
