/*
 * Bridges AppLovin banner callbacks into the AdClientDelegate reporting calls and adds a 7-second
 * watchdog. Construction posts a timeout runnable, and only the first of an AppLovin load result
 * or the timeout is reported. The endTimer flag is the shared state: resetTimer sets it and
 * cancels the pending runnable, and every reporting path checks it first. Clicks are forwarded
 * unguarded, while display, fullscreen and leave-application events are only logged.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinBannerAdapter extends AdClientDelegate implements
        AppLovinAdViewEventListener, AppLovinAdClickListener,
        AppLovinAdDisplayListener, AppLovinAdLoadListener {

    private int TIME_WAITING = 7000;
    /**
     * Set once by resetTimer and never cleared, so an instance reports at most one load outcome.
     */
    private boolean endTimer = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one, and the timeout runnable runs there.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from Applovin server");
        }
    };

    private AbstractAdClientView adClientView;

    public AppLovinBannerAdapter(AbstractAdClientView adClientView) {
        super(AdNetworkType.APPLOVIN);
        this.adClientView = adClientView;
        // The 7000 ms window counts from construction.
        startTimer();
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adClicked ");
        onClickedAd(adClientView);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adDisplayed ");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adHidden ");
    }

    @Override
    public void adReceived(final AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adReceived ");
        // Example: a response at 3000 ms cancels the timer and is reported, but one at 8000 ms
        // comes after the timeout already reported failure and set endTimer, so it is dropped.
        if (endTimer == false) {
            resetTimer();
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: failedToReceiveAd: ERROR_CODE = "
                + errorCode);
        if (endTimer == false) {
            resetTimer();
            onFailedToReceiveAd(adClientView);
        }
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adOpenedFullscreen:");
    }

    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adClosedFullscreen:");
    }

    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adLeftApplication:");
    }

    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView,
                                  AppLovinAdViewDisplayErrorCode code) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adFailedToDisplay: ERROR_CODE = "
                + code.name());
    }

    private void didFailed(String msg) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [INT]: didFailed: " + msg);
        // Same guard as the AppLovin callbacks, so the timeout never reports after a real result
        // was handled.
        if (endTimer == false) {
            resetTimer();
            onFailedToReceiveAd(adClientView, msg);
        }
    }

    public void startTimer() {
        mHandler.postDelayed(runnable, TIME_WAITING);
    }

    /**
     * Public, so callers can stop the watchdog too; afterwards all three reporting paths do
     * nothing.
     */
    public void resetTimer() {
        endTimer = true;
        mHandler.removeCallbacks(runnable);
    }
}
