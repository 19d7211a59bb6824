/*
 * Singleton event manager for the "IS" session that sends IronBeast-format events and supplies the
 * event-id rules the base class asks for. Session events 23 and 3001 remember a placement, which
 * is then attached to later placement events. Ids from 3000 to 3999 take their session depth from
 * ad counter 3, others from counter 2.
 */
package unnamed;

public class IronBeastEventManager extends AbstractEventManager {

    private static IronBeastEventManager instance = null;
    private String placementName = "";

    private IronBeastEventManager() {
        formatType = EventsFormatterFactory.IRONBEAST_TYPE;
        adUnit = EventsFormatterFactory.IRONBEAST_UNIT;
        sessionName = "IS";
    }

    /**
     * initState runs once, right after the constructor has set the session name, format type and
     * ad unit that it reads.
     */
    public static synchronized IronBeastEventManager getInstance() {
        if (instance == null) {
            instance = new IronBeastEventManager();
            instance.initState();
        }
        return instance;
    }

    @Override
    protected boolean isSessionEvent(Event event) {
        return (event.getEventId() == 23 || event.getEventId() == 3001);
    }

    @Override
    protected boolean isPlacementEvent(Event event) {
        return (event.getEventId() == 25 || event.getEventId() == 26 || event.getEventId() == 28 || event.getEventId() == 29 || event.getEventId() == 34);
    }

    @Override
    protected boolean isPriorityEvent(Event event) {
        return (event.getEventId() == 26 || event.getEventId() == 25 || event.getEventId() == 3005 || event.getEventId() == 3015);
    }

    @Override
    protected int getSessionDepth(Event event) {
        boolean controlShow = (event.getEventId() >= 3000 && event.getEventId() < 4000);
        return AdCounter.getInstance().getCount(controlShow ? 3 : 2);
    }

    /**
     * Raises counter 2 on event 26 and counter 3 on event 3305, after the base class has read the
     * depth, and always returns false so the depth is not read again.
     */
    @Override
    protected boolean isDepthChangeEvent(Event event) {
        if (event.getEventId() == 26) {
            AdCounter.getInstance().incrementCount(2);
        } else if (event.getEventId() == 3305) {
            AdCounter.getInstance().incrementCount(3);
        }
        return false;
    }

    /**
     * An event without a placement key stores an empty string, and later events then get no
     * placement attached.
     */
    @Override
    protected void storePlacement(Event event) {
        placementName = event.getAdditionalDataJson().optString(PLACEMENT_KEY);
    }

    /**
     * One placement name serves every event id; it stays empty until a session event stores one.
     */
    @Override
    protected String getPlacementName(int eventId) {
        return placementName;
    }
}
