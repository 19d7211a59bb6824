package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a batch of events into the request body of one backend. The server URL is the backend's
 * base URL unless the system property "events.url.&lt;format type&gt;" names another.
 */
abstract class EventsFormatter {
    int adUnit;
    JSONObject extraData;
    private String userId;

    JSONObject createEventJson(Event event) {
        try {
            JSONObject json = new JSONObject(event.getAdditionalData());
            json.put("eventId", event.getEventId());
            json.put("timestamp", event.getTimeStamp());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The common params (extraData) with the ad unit, the user id and the events under "events".
     */
    String formatData(JSONArray events) {
        JSONObject data = new JSONObject();
        try {
            if (extraData != null) {
                Iterator<String> keys = extraData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, extraData.get(key));
                }
            }
            data.put("adUnit", adUnit);
            if (userId != null) {
                data.put("userId", userId);
            }
            data.put("events", events);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    String getServerUrl() {
        return System.getProperty("events.url." + getFormatType(), getBaseUrl());
    }

    public abstract String buildRequest(ArrayList<Event> events, JSONObject commonParams);

    public abstract String getBaseUrl();

    public abstract String getFormatType();
}
