/*
 * Counts down the configured close delay once per start(), and when it ends marks finished and
 * makes the ad layout closable.
 */
package unnamed;

import android.os.CountDownTimer;

import com.adincube.sdk.layout.AdLayout;

/**
 * Shows the close button of a web ad once its close delay has passed.
 */
public class CloseDelayTimer {
    private final CountDownTimer timer;
    public boolean finished;

    private CloseDelayTimer(long delayMs, final AdLayout adView) {
        // The tick interval equals the whole delay, so only onFinish does work.
        this.timer = new CountDownTimer(delayMs, delayMs) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finished = true;
                adView.setClosable(true);
            }
        };
    }

    public static CloseDelayTimer create(AdData.Config adConfig, AdLayout adView, WebAdState viewState) {
        return new CloseDelayTimer(adConfig.closeButtonDelay, adView);
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
