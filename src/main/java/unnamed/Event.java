/*
 * Keeps an event's id and timestamp fixed but its payload open to change. The payload is held by
 * reference, so the object a caller passed in, the one getAdditionalDataJson returns and the one
 * addToAdditionalData writes to are the same object; getAdditionalData serializes its current
 * state.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: an id, the time it was made and a JSON object of additional data.
 */
public class Event {
    private final int eventId;
    private final long timeStamp;
    private final JSONObject additionalData;

    public Event(int eventId, JSONObject additionalData) {
        // Stamps the event with the current wall-clock time in milliseconds.
        this(eventId, System.currentTimeMillis(), additionalData);
    }

    public Event(int eventId, long timeStamp, JSONObject additionalData) {
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        // A null payload becomes an empty object, so later reads and puts never see null.
        this.additionalData = additionalData == null ? new JSONObject() : additionalData;
    }

    public int getEventId() {
        return eventId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getAdditionalData() {
        return additionalData.toString();
    }

    public JSONObject getAdditionalDataJson() {
        return additionalData;
    }

    public void addToAdditionalData(String key, Object value) {
        try {
            additionalData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
