package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import standin.Placeholder;

/**
 * Stand-in for Facebook Audience Network's native MediaView (no real SDK): shows a placeholder box
 * with the word "Ad" once a native ad is registered with it; it plays nothing, so its listener is
 * only kept.
 */
public class MediaView extends RelativeLayout {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    void showAd() {
        removeAllViews();
        addView(Placeholder.box(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
