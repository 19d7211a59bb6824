// Stand-in for the StartApp SDK's native ad loader (com.startapp.android.publish.ads.nativead.StartAppNativeAd), no
// real SDK: a load makes as many NativeAdDetails as asked for and reports onReceiveAd on the main looper (after
// StartAppSDK.setFailLoads(true): onFailedToReceiveAd, with no ads).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import standin.Placeholder;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public boolean loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        final String error = StartAppSDK.loadError();
        Placeholder.post(() -> {
            nativeAds.clear();
            setLoadResult(error);
            if (error == null) {
                for (int i = 0; i < preferences.getAdsNumber(); i++) {
                    nativeAds.add(new NativeAdDetails(i, preferences.isAutoBitmapDownload()));
                }
            }
            if (listener == null) return;
            if (error == null) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
