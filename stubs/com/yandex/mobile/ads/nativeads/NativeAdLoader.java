package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import standin.Placeholder;

/**
 * Stand-in for Yandex Mobile Ads' native loader (no real SDK): a load reports, on the main looper, a
 * content ad whose texts say "Ad" and whose icon and image are plain grey bitmaps (made only when
 * the configuration loads images). A configuration without a block id makes loads report
 * onAdFailedToLoad instead.
 */
public class NativeAdLoader {
    private final NativeAdLoaderConfiguration configuration;
    private OnLoadListener listener;

    public interface OnLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onContentAdLoaded(NativeContentAd ad);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            if (listener == null) return;
            if (configuration.blockId == null) {
                listener.onAdFailedToLoad(new AdRequestError("No ad for block " + configuration.blockId));
                return;
            }
            boolean images = configuration.loadImagesAutomatically;
            listener.onContentAdLoaded(new NativeContentAd(new NativeAdAssets("Ad", "An ad of block "
                    + configuration.blockId, "Open", "Ad", "18+", "Ad", images ? new NativeAdImage(Placeholder.image(48, 48)) : null,
                    images ? new NativeAdImage(Placeholder.image(320, 180)) : null)));
        });
    }

}
