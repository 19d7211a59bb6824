/*
 * Formats a batch of events for the Outcome server; unlike IronBeastFormatter it returns the
 * formatData output directly, with no table wrapper.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class OutcomeFormatter extends EventsFormatter {
    private final String baseUrl = "https://outcome.supersonicads.com/mediation/";

    OutcomeFormatter(int adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * A null params map becomes an empty extraData object, and events whose conversion yields null
     * are skipped.
     */
    @Override
    public String buildRequest(ArrayList<Event> events, JSONObject commonParams) {
        // create a set of common params for all events
        if (commonParams == null)
            extraData = new JSONObject();
        else
            extraData = commonParams;

        JSONArray dataArray = new JSONArray();

        if (events != null && !events.isEmpty()) {

            for (Event event : events) {
                JSONObject eventJSON = createEventJson(event);
                if (eventJSON != null)
                    dataArray.put(eventJSON);
            }
        }

        return formatData(dataArray);
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getFormatType() {
        return EventsFormatterFactory.OUTCOME_TYPE;
    }
}
