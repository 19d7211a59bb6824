/*
 * Formats a batch of events as a JSON object that names a destination table and carries the
 * formatted event data.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IronBeastFormatter extends EventsFormatter {

    private final String baseUrl = "https://track.atom-data.io",
            tableName = "super.dwh.mediation_events",
            tableKey = "table",
            dataKey = "data";

    IronBeastFormatter(int adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * The common params are stored in the inherited extraData before events are converted, and a
     * null map becomes an empty object. Events whose conversion returns null are left out, and a
     * null or empty list still yields a wrapper with the table name.
     */
    @Override
    public String buildRequest(ArrayList<Event> events, JSONObject commonParams) {
        JSONObject wrapObject = new JSONObject();

        if (commonParams == null)
            extraData = new JSONObject();
        else
            extraData = commonParams;

        try {
            JSONArray dataArray = new JSONArray();

            if (events != null && !events.isEmpty()) {

                for (Event event : events) {
                    JSONObject eventJSON = createEventJson(event);
                    if (eventJSON != null)
                        dataArray.put(eventJSON);
                }
            }
            wrapObject.put(tableKey, tableName);
            wrapObject.put(dataKey, formatData(dataArray));

        } catch (JSONException e) {
            // After a JSON error the partly built wrapper is still returned.
            e.printStackTrace();
        }

        return wrapObject.toString();
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getFormatType() {
        return EventsFormatterFactory.IRONBEAST_TYPE;
    }
}
