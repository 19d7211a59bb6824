package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * One interstitial unit of the waterfall AdScheduler runs. A unit loads its network's ad for its
 * placement, reports whether it is ready, shows it, and schedules its own reloads.
 */
public abstract class BaseAd {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    protected final AdConfig adConfig;
    /** Position in the waterfall: lower values are shown first. */
    protected final int priority;
    protected final String placement;

    protected volatile boolean loading;
    protected volatile boolean loaded;
    protected volatile boolean showing;
    /** Stops the reporter calls. */
    protected boolean muted;
    /** Shows allowed a day; 0 or less means no cap. */
    protected int limit;
    /** When the held ad was loaded, 0 when none is held. */
    protected long time;

    protected AdWaterfall adTracker;
    protected AdReporter reporter = new AdReporter();
    protected CloseListener closeListener;

    private final Runnable reload = this::load;

    public BaseAd(AdConfig adConfig, int priority, String placement) {
        this.adConfig = adConfig;
        this.priority = priority;
        this.placement = placement;
    }

    public abstract void load();

    public abstract boolean ready();

    public abstract boolean show(Activity activity);

    public abstract void destroy();

    public abstract String category();

    public String name() {
        return category() + "#" + priority;
    }

    public String getPlacementId() {
        return placement;
    }

    public int getPriority() {
        return priority;
    }

    /** The key the waterfall knows this unit and counts its shows under. */
    protected String trackerKey() {
        return category() + ":" + placement;
    }

    /** What the waterfall drops when this unit leaves it. */
    protected BaseAd trackerEntry() {
        return this;
    }

    /** The ad is on screen: it counts against the daily limit. */
    protected void markReceived() {
        showing = true;
        adTracker.countShown(trackerKey());
    }

    /** Runs load() after the delay, replacing a reload already pending. */
    protected void scheduleReload(int delayMillis) {
        handler.removeCallbacks(reload);
        handler.postDelayed(reload, delayMillis);
    }

    public interface CloseListener {
        void onAdClosed();
    }
}
