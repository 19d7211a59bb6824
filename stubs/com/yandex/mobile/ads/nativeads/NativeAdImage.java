package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

/**
 * Stand-in for Yandex Mobile Ads' native ad image (no real SDK): a loaded bitmap and its size.
 */
public class NativeAdImage {

    private final Bitmap bitmap;

    NativeAdImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
