/*
 * Drives one Tapjoy placement request for a view and reports its outcome to the ad client
 * delegate, guarded by a timeout. Construction starts a 7000 ms timer on a Handler. The caller
 * then sets the placement, and a successful connect requests its content. Whichever comes first
 * (content-ready, a connect or request failure, or the timer firing) sets endTimer and cancels the
 * timer, and only that outcome reaches the delegate. Rewards come from either a reward request or
 * a dismissal after a completed video, at most once per listener; the close follows after a 500 ms
 * delay.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;

public class TapjoyListener extends AdClientDelegate implements TJConnectListener, TJPlacementListener, TJPlacementVideoListener {

    private final AbstractAdClientView adClientView;
    /**
     * Set once a reward is sent; both reward paths check it, so the delegate gets at most one
     * reward.
     */
    private boolean isRewarded;
    /**
     * Set in onVideoComplete and read only on dismissal, where it can trigger the reward.
     */
    private boolean isVideoCompleted;
    /**
     * Milliseconds before the pending runnable reports "No response from Tapjoy server".
     */
    private int TIME_WAITING = 7000;
    /**
     * Becomes true at the first load outcome and is never cleared, so every later load outcome in
     * this listener is dropped.
     */
    private boolean endTimer = false;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the listener must
     * be created on a thread that has one; the timeout and delayed close run on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from Tapjoy server");
        }
    };
    /**
     * Must be set before onConnectSuccess arrives; if it is still null then, no content is
     * requested and only the timeout can end the request.
     */
    private TJPlacement placement;

    public TapjoyListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.TAPJOY);
        this.adClientView = adClientView;
        // The timer starts at construction, so the 7000 ms window covers connecting as well as
        // fetching content.
        startTimer();
    }

    public void setPlacement(TJPlacement placement) {
        this.placement = placement;
    }

    @Override
    public void onConnectSuccess() {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onConnectSuccess");
        // Content is requested only after the connection succeeds, so placement must already be
        // set.
        if (placement != null) {
            placement.requestContent();
        }
    }

    @Override
    public void onConnectFailure() {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onConnectFailure");
        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, "onConnectFailure");
        }
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRequestSuccess");
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRequestFailure: " + error.message);
        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, error.message);
        }
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentReady");
        if (!endTimer) {
            resetTimer();
            // Reports isContentReady as the load result, so a ready callback with no content
            // passes false, yet it still stops the timer and blocks any later outcome.
            onLoadedAd(adClientView, placement.isContentReady());
        }
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentShow");
        onReceivedAd(adClientView);
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentDismiss");

        // Rewards on dismissal only if no reward was sent yet, the video completed, and the view
        // is rewarded; on a non-rewarded view isRewarded stays false.
        if (!isRewarded && isVideoCompleted) {
            if (adClientView.isRewarded()) {
                isRewarded = true;
                onRewardedAd(adClientView);
            }
        }

        // The close reaches the delegate 500 ms later, so it follows any reward sent just above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClosedAd(adClientView);
            }
        }, 500);
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onPurchaseRequest");
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRewardRequest");
        // Same guard as the dismissal path; whichever path runs first sends the one reward.
        if (!isRewarded) {
            if (adClientView.isRewarded()) {
                isRewarded = true;
                onRewardedAd(adClientView);
            }
        }
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoStart");
    }

    @Override
    public void onVideoError(TJPlacement placement, String error) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoError");
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoComplete");
        // Only records completion; any reward is decided later, in onContentDismiss.
        isVideoCompleted = true;
    }

    /**
     * Reached from the timeout runnable; it passes the same endTimer check, so it reports nothing
     * if a result already arrived.
     */
    private void didFailed(String message) {
        AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: didFailed: " + message);
        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, message);
        }

    }

    /**
     * Calling it again after resetTimer reposts the runnable, but endTimer stays true, so
     * didFailed would then report nothing.
     */
    public void startTimer() {
        mHandler.postDelayed(runnable, TIME_WAITING);
    }

    /**
     * Marks the request finished and removes the pending timeout. Callers invoke it before
     * reporting, so the runnable cannot send a second outcome.
     */
    public void resetTimer() {
        this.endTimer = true;
        mHandler.removeCallbacks(runnable);
    }
}
