/*
 * Turns the optional "BEACONS" object of an ad server response into a SyncPayload. With a null
 * response or no such object, the payload comes back just as constructed, and setEnabled is never
 * called.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the beacon payload of an ad server response from its optional "BEACONS" object.
 */
public class TrackingManager {

    public SyncPayload createSyncPayload(JSONObject response) {
        SyncPayload payload = new SyncPayload();
        JSONObject beacons = response != null ? response.optJSONObject("BEACONS") : null;
        if (beacons == null) {
            return payload;
        }
        payload.setEnabled(true);
        // optString with a null fallback leaves each missing key null instead of "".
        payload.setKey(beacons.optString("KEY", null));
        payload.setChannel(beacons.optString("CHANNEL", null));
        payload.setUrl(beacons.optString("URL", null));
        payload.setName(beacons.optString("NAME", null));
        payload.setIds(strings(beacons.optJSONArray("IDS")));
        payload.setTags(strings(beacons.optJSONArray("TAGS")));
        return payload;
    }

    /**
     * A missing array gives null; non-string elements become text, so [1,"a"] gives {"1","a"}.
     */
    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
