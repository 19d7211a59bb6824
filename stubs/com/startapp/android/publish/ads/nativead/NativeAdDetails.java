// Stand-in for one StartApp native ad (com.startapp.android.publish.ads.nativead.NativeAdDetails), no real SDK: texts
// that say "Ad", grey bitmaps as icon and main image (when the request asked for bitmaps); a registered view reports
// adDisplayed, and a tap on it adClicked.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

import standin.Placeholder;

public class NativeAdDetails {

    private final int position;
    private final Bitmap icon;
    private final Bitmap image;
    private View registeredView;

    NativeAdDetails(int position, boolean withBitmaps) {
        this.position = position;
        this.icon = withBitmaps ? Placeholder.image(150, 150) : null;
        this.image = withBitmaps ? Placeholder.image(1200, 628) : null;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad " + (position + 1);
    }

    public String getCallToAction() {
        return "Open";
    }

    public float getRating() {
        return 5f;
    }

    public Bitmap getImageBitmap() {
        return icon;
    }

    public Bitmap getSecondaryImageBitmap() {
        return image;
    }

    public void registerViewForInteraction(View view, final NativeAdDisplayListener listener) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(v -> {
            if (listener != null) listener.adClicked(this);
        });
        if (listener != null) listener.adDisplayed(this);
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }
}
