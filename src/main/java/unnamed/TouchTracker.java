/*
 * Touch listener that, once started, records each down position and, on the matching up, queues a
 * PendingTouch when the finger moved less than the configured slop. It never consumes events, so
 * the view behind it handles every touch as usual. Additions to the public queue are made under
 * the list's own lock.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the taps on a web ad (touches that hardly move) once started; the ad sends the pending
 * ones when it hides.
 */
public class TouchTracker implements View.OnTouchListener {
    private final AdData adData;
    private final AdData.Gestures gestureConfig;
    private boolean started;
    private float downX;
    private float downY;
    public final List<PendingTouch> pendingTouches = new ArrayList<>();

    public static class PendingTouch {
        public final float x;
        public final float y;
        public final long time;

        PendingTouch(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }

    public TouchTracker(AdData adData, AdData.Config adConfig, AdData.Gestures gestureConfig) {
        this.adData = adData;
        this.gestureConfig = gestureConfig;
    }

    public void start() {
        started = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before start, touches are ignored and no down position is recorded.
        if (!started) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < gestureConfig.clickSlop) {
            synchronized (pendingTouches) {
                pendingTouches.add(new PendingTouch(event.getX(), event.getY(), event.getEventTime()));
            }
        }
        return false;
    }

    public void send(PendingTouch touch) {
        // Only logs the tap with the ad id; it does not remove the touch from pendingTouches.
        SdkLog.log("Tap on ad " + adData.id + " at " + touch.x + "," + touch.y);
    }
}
