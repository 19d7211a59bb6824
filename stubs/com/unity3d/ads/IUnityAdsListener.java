package com.unity3d.ads;

/** Stand-in for Unity Ads' listener (no real SDK): the events the UnityAds stand-in reports. */
public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
