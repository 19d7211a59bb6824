package com.vungle.warren;

/** Stand-in for Vungle's SDK start callback (no real SDK). */
public interface InitCallback {

    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
