/*
 * Android Handler that runs delayed refreshes of an ad view using message code 0; each delivered
 * message calls adView.u(). scheduleRefresh and refreshNow remove any queued refresh before
 * posting, so they replace it rather than add a second.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.adclient.android.sdk.view.AbstractAdClientView;

public class RefreshHandler
        extends Handler {

    private AbstractAdClientView adView;

    public RefreshHandler(AbstractAdClientView adView) {
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message message) {
        adView.u();
    }

    public void cancelPending() {
        if (hasMessages(0)) {
            removeMessages(0);
        }
    }

    public synchronized void scheduleRefresh(long delayMillis) {

        if (hasMessages(0)) {
            removeMessages(0);
        }
        adView.gM().a();
        sendMessageDelayed(obtainMessage(0), delayMillis);
    }

    public synchronized void refreshNow() {

        cancelPending();
        sendMessageDelayed(obtainMessage(0), 1);
    }

}
