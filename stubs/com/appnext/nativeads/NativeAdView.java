package com.appnext.nativeads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Stand-in for Appnext's native ad view (no real SDK): a frame holding the privacy icon in its corner.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
        addView(new PrivacyIcon(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }
}
