// Stand-in for the StartApp SDK's rewarded video listener (com.startapp.android.publish.adsCommon.VideoListener).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
