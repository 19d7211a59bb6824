package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's AdIconView (no real SDK): a grey square once a native
 * ad is registered with it.
 */
public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
    }

    void showAd() {
        setBackgroundColor(Color.LTGRAY);
    }
}
