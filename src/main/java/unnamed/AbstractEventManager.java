/*
 * Collects analytics events on a dedicated handler thread, keeps them in memory, moves them to the
 * events database and sends them to a server in batches built by a formatter. A subclass sets
 * sessionName, formatType and adUnit in its constructor and then calls initState, which starts the
 * thread that addEvent and flush post to. Until init supplies the database, events only collect in
 * pendingEvents. addEvent filters each event by excluded ids and tags it with session depth and
 * placement through the subclass hooks. It then saves the event, or flushes stored and pending
 * events together when the count threshold or a priority event is reached while the session is
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSourceObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractEventManager implements EventsTracker {

    /**
     * Tasks from addEvent, flush and the send callback all run on this thread, one at a time and
     * in posting order.
     */
    private EventThread eventThread;

    private EventsFormatter formatter;
    private EventsDatabase database;

    private Context mContext;
    private int[] excludedIds;
    private UserConfig userConfig;
    private Segment segment;
    /**
     * Holds events accepted since the last save or flush; saveEvents moves them into the database
     * and flushEvents drains them into a batch.
     */
    private ArrayList<Event> pendingEvents;
    private boolean sessionEnabled;
    String sessionName;
    /**
     * Counts events accepted since the last flush, including ones already saved, because
     * saveEvents does not reset it; after a send it is recomputed as stored plus pending.
     */
    private int eventCount;
    String formatType;
    int adUnit;
    /**
     * Set by the first priority event and cleared only when flushEvents starts, so one priority
     * event makes the next flush check pass once the session is enabled.
     */
    private boolean priorityPending = false;

    final int defaultMinSendCount = 1;
    final int defaultMaxEventCount = 100;
    final int defaultMaxWaitTime = 5000;
    final int defaultMaxDbCount = 5;
    final String DB_NAME = "supersonic_sdk.db";
    final String PROVIDER_KEY = "provider";
    final String PLACEMENT_KEY = "placement";

    private LoggerManager mLoggerManager;
    private static final String sessionDepthKey = "sessionDepth";
    private final String ABT_KEY = "abt";
    private String mSessionId;

    private boolean eventsEnabled = true;
    /**
     * A flush is triggered when eventCount reaches this value, 100 by default.
     */
    private int eventCountThreshold = defaultMaxEventCount;
    /**
     * Caps how many merged events one flush sends; it starts at 5000 and only setMaxBatchSize
     * changes it.
     */
    private int maxBatchSize = defaultMaxWaitTime;
    /**
     * addEvent saves queued events once at least this many are pending; at the default of 1 each
     * accepted event is written right away unless a flush happens instead.
     */
    private int minEventCount = defaultMinSendCount;

    /**
     * Order matters: the thread is started before createHandler because the handler needs its
     * looper, and the handler must exist before any post. The session id is read once here and
     * attached to each later event.
     */
    void initState() {
        pendingEvents = new ArrayList<Event>();
        eventCount = 0;
        formatter = EventsFormatterFactory.createFormatter(formatType, adUnit);

        eventThread = new EventThread(sessionName + "EventThread");
        eventThread.start();
        eventThread.createHandler();  // handler bound to the event thread's looper
        mLoggerManager = LoggerManager.getInstance();

        mSessionId = IronSourceObject.getInstance().getSessionId();
    }

    /**
     * Restores the stored format type and user id for this session. The formatter is rebuilt only
     * if the stored type differs, and the user id is applied afterwards so it lands on the
     * formatter that will be used.
     */
    public synchronized void init(Context context, UserConfig userConfig) {
        formatType = SdkUtils.loadFormatType(context, sessionName, formatType);
        updateFormatter(formatType);
        formatter.setUserId(SdkUtils.loadUserId(context, sessionName, null));

        // Once database is non-null, addEvent starts saving and flushing; before that events stay
        // in pendingEvents.
        database = EventsDatabase.getInstance(context, DB_NAME, defaultMaxDbCount);
        saveEvents(); // persist the events queued before initialization

        // Restores the excluded ids saved by setExcludedIds for this session.
        excludedIds = SdkUtils.loadExcludedIds(context, sessionName);
        this.userConfig = userConfig;
        this.mContext = context;
    }

    public synchronized void setSegment(Segment segment) {
        this.segment = segment;
    }

    /**
     * Only the post happens on the caller's thread, so the call returns at once and events are
     * processed in call order.
     */
    @Override
    public synchronized void addEvent(final Event event) {
        eventThread.post(new Runnable() {
            @Override
            public void run() {
                if (event != null) {
                    // Disabled events are dropped before any enrichment, logging or counting.
                    if (!eventsEnabled) return;
                    // Add Default Parameters to each event
                    event.addToAdditionalData("eventSessionId", mSessionId);
                    // Attach connection type
                    event.addToAdditionalData("connectionType", SdkUtils.getConnectionType(mContext));

                    // Splices the event id and timestamp in front of the additional-data JSON by
                    // dropping its opening brace, then puts each comma on its own line; for data
                    // {"a":1,"b":2} the log shows eventId, timestamp, "a":1 and "b":2 on separate
                    // lines. A failure here only skips the log line.
                    try {
                        // Log Event to console
                        String printString = "{\"eventId\":" + event.getEventId() + ",\"timestamp\":"
                                + event.getTimeStamp() + "," + event.getAdditionalData().substring(1);
                        String toPrint = printString.replace(",", "\n");
                        mLoggerManager.log(Logger.LogCategory.EVENT, toPrint, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Excluded events are still logged above and can still set priorityPending and
                    // trigger a save or flush below, but they are not queued or counted.
                    if (isAllowed(event)) {
                        // Events with ids 14, 40 and 41 get no sessionDepth. For other events the
                        // depth is read before isDepthChangeEvent, which in both shown subclasses
                        // increments a counter and returns false, so the attached value is the
                        // count before this event raises it.
                        int sessionDepth;

                        // Set session depth parameters
                        if (event.getEventId() != 14 && event.getEventId() != 40 && event.getEventId() != 41) {

                            sessionDepth = getSessionDepth(event);

                            // Attach session depth prior to incrementing
                            if (isDepthChangeEvent(event))
                                sessionDepth = getSessionDepth(event);
                            event.addToAdditionalData(sessionDepthKey, sessionDepth);
                        }

                        // Session events record their placement. Later placement events get that
                        // stored name attached, but only when it is non-empty.
                        if (isSessionEvent(event)) {
                            storePlacement(event);
                        } else if (!TextUtils.isEmpty(getPlacementName(event.getEventId())) && isPlacementEvent(event)) {
                            // not a session event - attach the stored placement
                            event.addToAdditionalData(PLACEMENT_KEY, getPlacementName(event.getEventId()));
                        }
                        pendingEvents.add(event);
                        ++eventCount;
                    }

                    // Priority is checked for every non-null event that passes eventsEnabled,
                    // whether it is allowed or not.
                    boolean priorityEvent = isPriorityEvent(event);
                    if (!priorityPending && priorityEvent) {
                        priorityPending = true;
                    }
                    // Flushing takes precedence over saving. With defaults and the session
                    // enabled, the 100th counted event flushes, and earlier events are saved one
                    // by one as they arrive; with the session disabled, events are only saved.
                    if (database != null) {
                        if (shouldFlush())
                            flushEvents();
                        else if (hasEnoughEvents(pendingEvents) || priorityEvent)
                            saveEvents();
                    }
                }
            }
        });
    }

    /**
     * Stored events for this session are loaded and deleted from the database first. Events that
     * are not sent survive only because mergeAndTrim or the failure callback writes them back.
     */
    private void flushEvents() {
        priorityPending = false;
        ArrayList<Event> dbEvents = database.loadEvents(sessionName);
        database.clearEvents(sessionName);

        // With a cap of 5000, 4000 pending and 2000 stored events give 6000; the 5000 oldest are
        // sent and the 1000 newest go back to the database.
        ArrayList<Event> allEvents = mergeAndTrim(pendingEvents, dbEvents, maxBatchSize);

        pendingEvents.clear();
        // eventCount is zeroed here and recomputed by the send callback.
        eventCount = 0;

        if (allEvents.size() > 0) {

            // The common parameters are built in this order: device info, then user and segment
            // data, then the abt name. A later put replaces an earlier value with the same key.
            JSONObject commonParams = DeviceInfo.getInstance().toJSON();
            try {
                addUserData(commonParams);
                String abtTestName = SdkUtils.getAbtTestName();
                if (!TextUtils.isEmpty(abtTestName)) {
                    commonParams.put(ABT_KEY, abtTestName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String requestURL = formatter.buildRequest(allEvents, commonParams);

            // The result is handled back on eventThread, in order with other event tasks. On
            // success only the count is recomputed; on failure the unsent events are reinserted
            // first. A failure with a null list changes nothing.
            EventsSender sender = new EventsSender(new SenderCallback() {
                @Override
                public synchronized void onEventsSent(final ArrayList<Event> events, final boolean success) {
                    eventThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                ArrayList<Event> dbEvents = database.loadEvents(sessionName);
                                eventCount = dbEvents.size() + pendingEvents.size();
                            } else if (events != null) {
                                database.insertEvents(events, sessionName);
                                ArrayList<Event> dbEvents = database.loadEvents(sessionName);
                                eventCount = dbEvents.size() + pendingEvents.size();
                            }
                        }
                    });
                }
            });
            sender.execute(requestURL, formatter.getServerUrl(), allEvents);
        }
    }

    /**
     *
     * @param pendingEvents  pending events queue
     * @param dbEvents database events queue
     * @param maximum maximum event list to return
     * @return a list of merged events sorted by timestamp
     */
    private ArrayList<Event> mergeAndTrim(ArrayList<Event> pendingEvents, ArrayList<Event> dbEvents, int maximum) {
        // Collections.sort is stable, so events with equal timestamps keep pending-before-stored
        // order.
        ArrayList<Event> allEvents = new ArrayList<>();

        allEvents.addAll(pendingEvents);
        allEvents.addAll(dbEvents);

        Collections.sort(allEvents, new Comparator<Event>() {
            @Override
            public int compare(Event event, Event event2) {
                return compareByTimestamp(event, event2);
            }

            public int compareByTimestamp(Event e1,
                                          Event e2) {
                if (e1.getTimeStamp() > e2.getTimeStamp())
                    return 1;
                if (e1.getTimeStamp() < e2.getTimeStamp())
                    return -1;
                return 0;
            }
        });

        ArrayList<Event> eventsBatch;

        if (allEvents.size() <= maximum) {
            eventsBatch = new ArrayList<>(allEvents);
        } else {
            // The overflow past maximum is the newest events; they are reinserted under this
            // session so a later flush picks them up.
            eventsBatch = new ArrayList<>(allEvents.subList(0, maximum));
            List<Event> eventsToSave = allEvents.subList(maximum, allEvents.size());
            database.insertEvents(eventsToSave, sessionName);
        }
        return eventsBatch;
    }

    /**
     * A new formatter is built only when none exists or its type differs, so setting the current
     * type again keeps the existing formatter and its user id.
     */
    private void updateFormatter(String formatType) {
        if (formatter == null ||
                !formatter.getFormatType().equals(formatType)) {
            formatter = EventsFormatterFactory.createFormatter(formatType, adUnit);
        }
    }

    /**
     * Zero or negative values are ignored and the previous setting stays; the same holds for the
     * two setters below.
     */
    @Override
    public void setMinEventCount(int minCount) {
        if (minCount > 0)
            minEventCount = minCount;
    }

    @Override
    public void setEventCountThreshold(int maxCount) {
        if (maxCount > 0)
            eventCountThreshold = maxCount;
    }

    @Override
    public void setMaxBatchSize(int maxWaitTime) {
        if (maxWaitTime > 0)
            maxBatchSize = maxWaitTime;
    }

    /**
     * Replaces the excluded list in memory and persists it so init restores it; a null or empty
     * array allows every event.
     */
    @Override
    public void setExcludedIds(int[] excludedIds, Context context) {
        this.excludedIds = excludedIds;
        SdkUtils.saveExcludedIds(context, sessionName, this.excludedIds);
    }

    /**
     * Empty or null ids are ignored. Otherwise the id is persisted even if no formatter exists
     * yet, and init applies it later.
     */
    @Override
    public void setUserId(String userId, Context context) {
        if (!TextUtils.isEmpty(userId)) {
            if (formatter != null) {
                formatter.setUserId(userId);
            }
            SdkUtils.saveUserId(context, sessionName, userId);
        }
    }

    /**
     * The type is persisted before the formatter is switched, so the next init loads the same
     * type.
     */
    @Override
    public void setFormatType(String type, Context context) {
        if (!TextUtils.isEmpty(type)) {
            this.formatType = type;
            SdkUtils.saveFormatType(context, sessionName, formatType);
            updateFormatter(formatType);
        }
    }

    @Override
    public void setEventsEnabled(boolean eventsEnabled) {
        this.eventsEnabled = eventsEnabled;
    }

    /**
     * Writes all pending events to the database and empties the list while leaving eventCount
     * unchanged; it requires database to be set.
     */
    private void saveEvents() {
        database.insertEvents(pendingEvents, sessionName);
        pendingEvents.clear();
    }

    /**
     * A disabled session never flushes from addEvent, however many events or priority events
     * arrive; flush() does not use this check.
     */
    private boolean shouldFlush() {
        return (eventCount >= eventCountThreshold ||
                priorityPending)
                && sessionEnabled;
    }

    private boolean hasEnoughEvents(ArrayList<Event> eventList) {
        return (eventList != null && eventList.size() >= minEventCount);
    }

    /**
     * Uses a linear scan. A null event, or a null or empty excluded list, counts as allowed.
     */
    private boolean isAllowed(Event event) {
        if (event != null && excludedIds != null && excludedIds.length > 0) {
            int eventId = event.getEventId();
            for (int i = 0; i < excludedIds.length; i++) {
                if (eventId == excludedIds[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setSessionEnabled(boolean sessionEnabled) {
        this.sessionEnabled = sessionEnabled;
    }

    /**
     *
     * @param event
     * @return provider name
     */
    String getProvider(Event event) {
        // Returns an empty string when the additional data is not valid JSON or has no provider
        // key.
        try {
            JSONObject jsonObject = new JSONObject(event.getAdditionalData());
            return jsonObject.optString(PROVIDER_KEY, "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Runs on eventThread; does nothing before init.
     */
    public void flush() {
        // Unlike addEvent, this ignores sessionEnabled and the count threshold.
        eventThread.post(new Runnable() {
            @Override
            public void run() {
                if (database != null)
                    flushEvents();
            }
        });
    }

    /**
     * Sends one event outside the batching path. Nothing is queued or saved, only device info is
     * used as common params, and the request goes to the given url with no callback, so a failed
     * send is not retried. Any exception is caught here and not reported to the caller.
     */
    public void sendSingleEvent(Event event, String url) {
        try {
            ArrayList<Event> singleList = new ArrayList<>();
            singleList.add(event);
            JSONObject commonParams = DeviceInfo.getInstance().toJSON();
            String requestURL = formatter.buildRequest(singleList, commonParams);
            EventsSender sender = new EventsSender();
            sender.execute(requestURL, url, null);
        } catch (Exception e) {

        }
    }

    /**
     * Subclass hooks, all called from addEvent on eventThread. getSessionDepth and
     * isDepthChangeEvent run for allowed events other than ids 14, 40 and 41. storePlacement runs
     * for allowed session events and the placement lookups for other allowed events.
     * isPriorityEvent runs for every enabled event.
     */
    protected abstract boolean isSessionEvent(Event event);

    protected abstract String getPlacementName(int eventId);

    protected abstract boolean isPlacementEvent(Event event);

    protected abstract boolean isPriorityEvent(Event event);

    protected abstract int getSessionDepth(Event event);

    protected abstract void storePlacement(Event event);

    protected abstract boolean isDepthChangeEvent(Event event);

    /**
     * Only set values are sent: non-positive numbers and empty strings are skipped, and pay is
     * added only when a paying value exists. Segment custom params are copied last, so any key
     * they share with device or user data replaces it.
     */
    private void addUserData(JSONObject commonParams) {
        try {
            if (userConfig != null) {
                if (userConfig.getAge() > 0)
                    commonParams.put("age", userConfig.getAge());
                if (!TextUtils.isEmpty(userConfig.getGender()))
                    commonParams.put("gen", userConfig.getGender());
                if (userConfig.getLevel() > 0)
                    commonParams.put("lvl", userConfig.getLevel());
                if (userConfig.getPaying() != null)
                    commonParams.put("pay", userConfig.getPaying().get());
                if (userConfig.getIapTotal() > 0)
                    commonParams.put("iapt", userConfig.getIapTotal());
                if (userConfig.getUserCreationDate() > 0)
                    commonParams.put("ucd", userConfig.getUserCreationDate());
            }
            if (segment != null) {
                String segmentId = segment.getSegmentId();
                if (!TextUtils.isEmpty(segmentId))
                    commonParams.put("segmentId", segmentId);
                JSONObject custom = segment.getCustomParams();
                Iterator<String> customIt = custom.keys();
                while (customIt.hasNext()) {
                    String key = customIt.next();
                    commonParams.put(key, custom.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * createHandler must follow start, because getLooper waits for the looper to exist; a post
     * made before createHandler finds no handler.
     */
    class EventThread extends HandlerThread {

        private Handler mHandler;

        EventThread(String name) {
            super(name);
        }

        void post(Runnable runnable) {
            mHandler.post(runnable);
        }

        void createHandler() {
            mHandler = new Handler(getLooper());
        }
    }
}
