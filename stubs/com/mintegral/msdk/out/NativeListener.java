package com.mintegral.msdk.out;

import java.util.List;

/**
 * Stand-in for Mintegral's native ad listeners (no real SDK).
 */
public interface NativeListener {

    interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String error);

        void onAdClick(Campaign campaign);

        void onLoggingImpression(int adSourceType);
    }
}
