package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interstitial units in priority order, and how often each was shown today (the units'
 * adTracker). A unit that is no longer in the waterfall stops reloading.
 */
public class AdWaterfall {
    private final List<BaseAd> units = new ArrayList<>();
    private final Map<String, Integer> shownToday = new HashMap<>();
    private long day = DateUtils.day();

    public synchronized void add(BaseAd unit) {
        unit.adTracker = this;
        int i = 0;
        while (i < units.size() && units.get(i).getPriority() <= unit.getPriority()) i++;
        units.add(i, unit);
    }

    public synchronized List<BaseAd> units() {
        return new ArrayList<>(units);
    }

    public synchronized boolean contains(String key) {
        for (BaseAd unit : units) {
            if (unit.trackerKey().equals(key)) return true;
        }
        return false;
    }

    public synchronized void remove(BaseAd unit) {
        units.remove(unit);
    }

    public synchronized void countShown(String key) {
        Integer shown = shown().get(key);
        shown().put(key, shown == null ? 1 : shown + 1);
    }

    public synchronized boolean isLimitReached(String key) {
        Integer shown = shown().get(key);
        for (BaseAd unit : units) {
            if (unit.trackerKey().equals(key)) return shown != null && shown >= unit.limit;
        }
        return false;
    }

    /** The counts of today; they start again at 0 on a new day. */
    private Map<String, Integer> shown() {
        long today = DateUtils.day();
        if (today != day) {
            day = today;
            shownToday.clear();
        }
        return shownToday;
    }
}
