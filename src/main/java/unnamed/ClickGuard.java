package unnamed;

import android.os.SystemClock;

/**
 * Lets one click through at a time, and none within a second of the last one.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL_MS = 1000;
    private boolean clicking;
    private long lastClick = -MIN_INTERVAL_MS;

    /** Nothing in the app turns the guard off. */
    public boolean isEnabled() {
        return true;
    }

    public boolean tryClick() {
        return !clicking && SystemClock.uptimeMillis() - lastClick >= MIN_INTERVAL_MS;
    }

    public void onClickStart() {
        clicking = true;
        lastClick = SystemClock.uptimeMillis();
    }

    public void onClickEnd() {
        clicking = false;
    }
}
