// Stand-in for the StartApp SDK's native request options (com.startapp.android.publish.ads.nativead.NativeAdPreferences).
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    private int adsNumber = 1;
    private boolean autoBitmapDownload;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    int getAdsNumber() {
        return adsNumber;
    }

    boolean isAutoBitmapDownload() {
        return autoBitmapDownload;
    }
}
