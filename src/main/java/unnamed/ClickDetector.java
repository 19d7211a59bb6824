package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Touch listener that, after a tap, waits 500 ms and reports a click unless a click, close or open was recorded
 * in the meantime.
 */
public class ClickDetector extends Handler implements View.OnTouchListener {

    private AbstractAdClientView adView;

    private boolean checkPending = false;

    private boolean firedClick;

    private boolean firedClose;

    private boolean firedOpen;

    private float downX, upX, downY, upY;

    public ClickDetector(AbstractAdClientView adView) {
        this.adView = adView;
    }

    /**
     * Only moves are consumed; down and up return false so the web view still receives the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            result = false;
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            result = false;
            if (adView != null) {
                // Network ads report the click straight away, without the delayed check.
                if (adView.isUseAdNetwork()) {
                    AdTracker.reportClick(adView);
                } else {
                    upX = event.getX();
                    upY = event.getY();
                    // When the expand properties ask to ignore swipes, a release more than 100 px
                    // from the press on either axis counts as a swipe and starts no check.
                    if (adView.getMraidBridge().getExpandHelper()
                            .ignoreSwipe
                            && (movedHorizontally()
                            || movedVertically())) {
                        return result;
                    }
                    startClickCheck();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            result = true;
        }

        return result;
    }

    private boolean movedHorizontally() {
        // Example: down at x=10 and up at x=120 gives 110, which is over 100.
        return Math.abs((downX - upX)) > 100;
    }

    private boolean movedVertically() {
        return Math.abs((downY - upY)) > 100;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: make check for click " + ", fired click="
                + firedClick + " , fired close=" + firedClose);
        // report the click if nothing else was recorded meanwhile
        if (!(firedClick) && !(firedClose) && !(firedOpen)) {
            fireClick();
        }
        // clearing the flag so if there will be another click, we will process it as well
        checkPending = false;
    }

    private void startClickCheck() {
        // setting flag so we know we are checking if click should happen now or not
        checkPending = true;
        // cleaning flags to make sure there is no bad flags set
        firedClick = false;
        firedClose = false;
        firedOpen = false;
        // Drops an earlier pending check so that only the latest tap leads to a report.
        cancelClickCheck();
        // handle the check in 500 ms, giving a native open or close the chance to be recorded first
        sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Message code 0 is the only one this handler sends.
     */
    public void cancelClickCheck() {
        if (hasMessages(0)) {
            removeMessages(0);
        }
    }

    /**
     * The page reported the click itself, so the delayed check will not report it again.
     */
    public void recordClick() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired click");
        firedClick = true;
    }

    public void recordClose() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired close");
        firedClose = true;
    }

    public void recordOpen() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired open");
        // An open reports the click at once, and setting firedOpen stops the pending delayed check
        // from reporting it a second time.
        if (!(firedClick) && !(firedClose) && !(firedOpen)) {
            firedOpen = true;
            fireClick();
        }
    }

    private void fireClick() {
        AdTracker.reportClick(adView);
    }

}
