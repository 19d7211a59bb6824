/*
 * Singleton event manager for the "RV" session using the Outcome format. Alternative events, id 15
 * or ids 300 to 399, use ad counter 0 and their own placement name; other events use counter 1 and
 * the main placement name. Session events 2 and 10 store a placement, and placement events get the
 * stored name for their group attached.
 */
package unnamed;

public class RewardedVideoEventManager extends AbstractEventManager {

    private static RewardedVideoEventManager instance = null;
    private String placementName = "", altPlacementName = "";

    private RewardedVideoEventManager() {
        formatType = EventsFormatterFactory.OUTCOME_TYPE;
        adUnit = EventsFormatterFactory.OUTCOME_UNIT;
        sessionName = "RV";
    }

    public static synchronized RewardedVideoEventManager getInstance() {
        if (instance == null) {
            instance = new RewardedVideoEventManager();
            instance.initState();
        }
        return instance;
    }

    @Override
    protected boolean isSessionEvent(Event event) {
        return (event.getEventId() == 2 || event.getEventId() == 10);
    }

    @Override
    protected boolean isPlacementEvent(Event event) {
        return (event.getEventId() == 5 || event.getEventId() == 6 || event.getEventId() == 8 || event.getEventId() == 9 || event.getEventId() == 19 || event.getEventId() == 20 || event.getEventId() == 305);
    }

    /**
     * Event 14 is a priority event but, per the base class, gets no session depth.
     */
    @Override
    protected boolean isPriorityEvent(Event event) {
        return (event.getEventId() == 6 || event.getEventId() == 5 || event.getEventId() == 10 || event.getEventId() == 14 || event.getEventId() == 305);
    }

    /**
     * Counter 1 is read first and replaced by counter 0 for alternative events; for example, event
     * 305 reports counter 0 and event 6 reports counter 1.
     */
    @Override
    protected int getSessionDepth(Event event) {
        // for the alternative events - use the counter dedicated for them
        int counterId = 1;
        int sessionDepth = AdCounter.getInstance().getCount(counterId);

        if (event.getEventId() == 15 || (event.getEventId() >= 300 && event.getEventId() < 400)) {
            sessionDepth = AdCounter.getInstance().getCount(0);
        }
        return sessionDepth;
    }

    @Override
    protected void storePlacement(Event event) {
        // for the alternative events - use the placement name dedicated for them
        if (event.getEventId() == 15 || (event.getEventId() >= 300 && event.getEventId() < 400)) {
            altPlacementName = event.getAdditionalDataJson().optString(PLACEMENT_KEY);
        } else {
            placementName = event.getAdditionalDataJson().optString(PLACEMENT_KEY);
        }
    }

    @Override
    protected String getPlacementName(int eventId) {
        // for the alternative events - use the placement name dedicated for them
        if (eventId == 15 || (eventId >= 300 && eventId < 400)) {
            return altPlacementName;
        } else {
            return placementName;
        }
    }

    /**
     * Event 6 raises counter 1 and event 305 raises counter 0 after the base class has read the
     * depth, so each reports the count before its own increment; returning false prevents a second
     * read.
     */
    @Override
    protected boolean isDepthChangeEvent(Event event) {
        if (event.getEventId() == 6) {
            AdCounter.getInstance().incrementCount(1);
        } else if (event.getEventId() == 305) {
            AdCounter.getInstance().incrementCount(0);
        }
        return false;
    }
}
