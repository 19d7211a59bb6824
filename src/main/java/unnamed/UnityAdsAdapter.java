/*
 * Reports the Unity Ads lifecycle for one placement to a UNITY_ADS delegate, with a load timeout.
 * startTimer arms a Handler timeout. Readiness through onUnityAdsReady or onUnityAdsLoadedAd, or
 * any failure, sets isLoaded and cancels that timeout, so whichever of load or failure comes first
 * wins. Start reports the ad as received and marks the impression as sent. Finish sends the
 * impression only if start never did, then closes the ad unless it is a completed rewarded ad.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnityAdsAdapter extends AdClientDelegate implements IUnityAdsListener {
    protected final AbstractAdClientView adClientView;
    protected String placementId;
    /**
     * Despite its name, this is also set to true on failure; it marks that the load outcome has
     * been reported.
     */
    protected AtomicBoolean isLoaded = new AtomicBoolean(false);
    /**
     * Timeout in milliseconds passed to postDelayed: 10000 ms is 10 seconds.
     */
    private final int TIME_WAITING = 10000;
    private AtomicBoolean sendImpression = new AtomicBoolean(false);
    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper; the
     * adapter must be created on a thread that has one.
     */
    private Handler mHandler = new Handler();
    // Fails the load when Unity does not answer in time
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from Unity server");
        }
    };

    public UnityAdsAdapter(AbstractAdClientView adClientView, String placementId) {
        super(AdNetworkType.UNITY_ADS);
        this.adClientView = adClientView;
        this.placementId = placementId;
    }

    @Override
    public void onUnityAdsReady(String plcId) {
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsReady, UnityAds.isReady(" + placementId + ") = " + UnityAds.isReady(placementId) + ", plcID = " + plcId);
        // Checks readiness of the stored placement, not of plcId, so a ready event for another
        // placement still loads this one if it is ready too.
        if(!isLoaded.get() && UnityAds.isReady(placementId)){
            resetTimer();
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void onUnityAdsStart(String plcId) {
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsStart");
        onReceivedAd(adClientView);
        sendImpression.compareAndSet(false, true);

    }

    @Override
    public void onUnityAdsFinish(String plcId, UnityAds.FinishState finishState) {
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsFinish finishState = " + finishState.name() + ", sendImpression = " + sendImpression);
        if(!sendImpression.get()){
            sendImpression.compareAndSet(false, true);
            onImpression(adClientView);
        }
        // A rewarded ad that completed is closed by the rewarded subclass, after its reward.
        if(finishState != UnityAds.FinishState.COMPLETED || !adClientView.isRewarded()){
            onClosedAd(adClientView);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsError");
        didFailed(unityAdsError.toString());
    }

    private void didFailed(String message) {
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: didFailed: " + message);
        if(!isLoaded.get()){
            resetTimer();
            onFailedToReceiveAd(adClientView, message);
        }
    }

    public void startTimer(){
        mHandler.postDelayed(runnable, TIME_WAITING);
    }

    public void onUnityAdsLoadedAd() {
        if(!isLoaded.get() && UnityAds.isReady(placementId)){
            resetTimer();
            onLoadedAd(adClientView, true);
        }
    }

    private void resetTimer(){
        isLoaded.compareAndSet(false, true);
        mHandler.removeCallbacks(runnable);
    }
}
