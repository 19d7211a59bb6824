/*
 * Bridges InMobi banner callbacks to the ad client, inheriting the reporting methods from
 * AdClientDelegate, and adds a five-second watchdog. After the caller starts the timer, the first
 * of a load success, a load failure or the timeout is reported, and endTimer then blocks the
 * others. Displayed, dismissed, interaction and reward callbacks only log, and leaving the app is
 * reported as a click.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public class InMobiBannerListener extends AdClientDelegate implements InMobiBanner.BannerAdListener {
    /**
     * A Handler built with the no-argument constructor posts to the Looper of the thread that
     * creates this listener, so the timeout runs on that thread.
     */
    Handler mHandler = new Handler();

    private final AbstractAdClientView adClientView;
    /**
     * One-way latch that resetTimer sets and nothing clears, so one instance reports at most one
     * load outcome.
     */
    private boolean endTimer = false;

    Runnable runnable =  new Runnable() {
        @Override
        public void run() {
            // Runs only if resetTimer has not removed it before the delay set in startTimer ends.
            didFailed("No response from InMobi server");
        }
    };

    public InMobiBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]: onAdLoadSucceeded");
        if (!endTimer){
            resetTimer();
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onAdLoadFailed");
        if (!endTimer){
            resetTimer();
            onFailedToReceiveAd(adClientView, status.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onAdDisplayed");
    }

    @Override
    public void onAdDismissed(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onAdDismissed");
    }

    @Override
    public void onAdInteraction(InMobiBanner banner, Map<Object, Object> params) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onAdInteraction");
    }

    @Override
    public void onUserLeftApplication(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onUserLeftApplication");
        onClickedAd(adClientView);
    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  onAdRewardActionCompleted");
    }

    private void didFailed(String error) {
        AdClientLog.d("AdClientSDK", "[InMobi] [BANNER]:  didFailed:"+error);
        if (!endTimer){
            resetTimer();
            onFailedToReceiveAd(adClientView, error);
        }
    }

    public void startTimer() {
        // Must be called when the load starts, or no timeout is ever reported. With 5000 ms, a
        // server that never answers produces the failure message after five seconds.
        mHandler.postDelayed(runnable, 5000);
    }

    private void resetTimer() {
        endTimer = true;
        mHandler.removeCallbacks(runnable);
    }
}
