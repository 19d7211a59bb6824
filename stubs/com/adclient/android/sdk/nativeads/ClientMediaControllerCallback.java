// Stand-in for the AdClient SDK's native video callback (com.adclient.android.sdk.nativeads.ClientMediaControllerCallback).
package com.adclient.android.sdk.nativeads;

public interface ClientMediaControllerCallback {

    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoCompleted();

    void onEnterFullscreen();

    void onExitFullscreen();
}
