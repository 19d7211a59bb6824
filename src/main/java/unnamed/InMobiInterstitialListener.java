/*
 * Bridges InMobi interstitial callbacks to the ad client, with a five-second watchdog. After
 * startTimer, the first of a load success, a load failure or the timeout is reported, and endTimer
 * silences the rest. Display marks the ad as received and also stops the timer. Dismissal, leaving
 * the app and a completed reward action map to closed, clicked and rewarded. Each log line is
 * tagged with the view's ad type.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiInterstitialListener extends AdClientDelegate implements InMobiInterstitial.InterstitialAdListener2 {

    private final AbstractAdClientView adClientView;
    /**
     * Set to true by resetTimer and never cleared, so at most one of the gated load outcomes is
     * reported per instance.
     */
    private boolean endTimer = false;
    /**
     * Timeout in milliseconds used by startTimer.
     */
    private int TIME_WAITING = 5000;
    private Handler mHandler = new Handler();

    public InMobiInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdLoadFailed");
        // Routed through didFailed so it shares the latch with the timeout, unlike
        // onAdDisplayFailed, which reports directly.
        didFailed(status.getMessage());
    }

    @Override
    public void onAdReceived(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdReceived");
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdLoadSucceeded");
        if (!endTimer){
            resetTimer();
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdRewardActionCompleted");
        // Rewards are forwarded only when the wrapped view is a rewarded placement; for a plain
        // interstitial the callback is only logged.
        if (adClientView.isRewarded()) {
            onRewardedAd(adClientView);
        }
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdDisplayFailed");
        // This overload passes no message and is not gated by endTimer.
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdWillDisplay");
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdDisplayed");
        // Stops any pending timeout even if no load success was seen, so display alone settles the
        // watchdog.
        resetTimer();
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdInteraction");
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onAdDismissed");
        onClosedAd(adClientView);
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial ad) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: onUserLeftApplication");
        onClickedAd(adClientView);
    }

    private void didFailed(String error) {
        AdClientLog.d("AdClientSDK","[InMobi] ["+adClientView.getAdType()+"]: didFailed: "+error);
        if (!endTimer){
            resetTimer();
            onFailedToReceiveAd(adClientView, error);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from InMobi server");
        }
    };

    public void startTimer() {
        // If this is never called, a server that never answers produces no failure report.
        mHandler.postDelayed(runnable, TIME_WAITING);
    }

    public void resetTimer() {
        endTimer = true;
        mHandler.removeCallbacks(runnable);
    }
}
