// Stand-in for the AdClient SDK's native renderer (com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer):
// puts a network's own ad view into the publisher's container and takes it out again.
package com.adclient.android.sdk.nativeads;

import android.view.View;
import android.view.ViewGroup;

public class AdClientNativeAdRenderer extends AdClientBaseRenderer {

    public AdClientNativeAdRenderer(AdClientNativeAdBinder binder) {
        super(binder);
    }

    public static void insertAdNetworkAdView(View container, View adView, boolean matchParent) {
        if (!(container instanceof ViewGroup) || adView == null || adView.getParent() == container) {
            return;
        }
        removeAdNetworkAdView(adView, false);
        int size = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ViewGroup) container).addView(adView, new ViewGroup.LayoutParams(size, size));
    }

    public static void removeAdNetworkAdView(View adView, boolean clear) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
