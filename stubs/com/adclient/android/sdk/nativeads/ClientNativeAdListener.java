// Stand-in for the AdClient SDK's publisher callback for native ads (com.adclient.android.sdk.nativeads.ClientNativeAdListener).
package com.adclient.android.sdk.nativeads;

public interface ClientNativeAdListener {

    void onLoadingAd(AdClientNativeAd ad, boolean success, String error, boolean isDefaultPromotion);

    void onFailedToReceiveAd(AdClientNativeAd ad, String error, boolean isDefaultPromotion);

    void onImpressionAd(AdClientNativeAd ad, boolean success);

    void onClickedAd(AdClientNativeAd ad, boolean success);

    void onRefreshedAd(AdClientNativeAd ad, RefreshType refreshType, String error, boolean isDefaultPromotion);
}
