// Stand-in for the AdClient SDK's publisher callback for banner and interstitial views
// (com.adclient.android.sdk.listeners.ClientAdListener).
package com.adclient.android.sdk.listeners;

import com.adclient.android.sdk.view.AbstractAdClientView;

public interface ClientAdListener {

    /** The ad was shown (banner on screen, interstitial opened). */
    void onReceivedAd(AbstractAdClientView view);

    /** A load ended; the view's isAdLoaded() tells whether an ad is ready. */
    void onLoadingAd(AbstractAdClientView view, String message);

    /** No entry of the placement's chain filled. */
    void onFailedToReceiveAd(AbstractAdClientView view);

    void onClickedAd(AbstractAdClientView view);

    void onClosedAd(AbstractAdClientView view);
}
