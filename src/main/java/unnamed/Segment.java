package unnamed;

import org.json.JSONObject;

/**
 * The user segment the app reports: an id and free custom parameters.
 */
public class Segment {
    private final String segmentId;
    private final JSONObject customParams;

    public Segment(String segmentId, JSONObject customParams) {
        this.segmentId = segmentId;
        this.customParams = customParams == null ? new JSONObject() : customParams;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public JSONObject getCustomParams() {
        return customParams;
    }
}
