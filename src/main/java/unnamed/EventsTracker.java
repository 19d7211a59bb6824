package unnamed;

import android.content.Context;

/**
 * What an event manager offers: take events, and the settings for when and how they are sent.
 */
public interface EventsTracker {
    void addEvent(Event event);

    void setMinEventCount(int minCount);

    void setEventCountThreshold(int maxCount);

    void setMaxBatchSize(int maxBatchSize);

    void setExcludedIds(int[] excludedIds, Context context);

    void setUserId(String userId, Context context);

    void setFormatType(String type, Context context);

    void setEventsEnabled(boolean eventsEnabled);
}
