/*
 * Reads a server JSON response into the values an Epom placement needs: the placement key, the
 * serve URL, an optional channel and a zone id. It also builds a tracking payload from the same
 * JSON. The constructor first sets an empty payload, then runs loadConfig, then initTracking,
 * which replaces that payload.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class EpomPlacementConfig {
    private String placementKey;
    private String serveUrl;
    private String channel;
    private ResponseChain serverConfig;
    private int zoneId;
    private TrackingManager trackingManager;
    private SyncPayload trackingData;
    private JSONObject config;

    public EpomPlacementConfig(JSONObject config) throws JSONException {
        this.trackingData = new SyncPayload();
        loadConfig(config);
        initTracking(config);
    }

    public static boolean isEpomApp(String network) {
        return "EPOM_APP".equals(network);
    }

    /**
     * Takes the zone id and network parameters from the first entry of the parsed chain. It throws
     * JSONException when PLACEMENT_KEY or SERVE_DOMAIN is missing, because getString does not fall
     * back.
     */
    public void loadConfig(JSONObject config) throws JSONException {
        this.config = config;
        this.serverConfig = ResponseChain.parse(this.config);
        this.zoneId = this.serverConfig.getFirstEntry().getZoneId();
        // A missing CHANNEL gives null, not an empty string.
        this.channel = config.optString("CHANNEL", null);
        JSONObject configParams = this.serverConfig.getFirstEntry().getAdNetworkParameters();
        this.placementKey = configParams.getString("PLACEMENT_KEY");
        this.serveUrl = Util.getBaseUrl(configParams.getString("SERVE_DOMAIN"), Util.ADS_API, false);
    }

    public void initTracking(JSONObject successResponse) {
        // The manager is built lazily, so the warning is logged only on the first call for each
        // instance.
        if (this.trackingManager == null) {
            this.trackingManager = new TrackingManager();
            AdClientLog.w("AdClientSDK", "Tracking manager is not ready.", null);
        }
        this.trackingData = this.trackingManager.createSyncPayload(successResponse);
    }

    public String getPlacementKey(){
        return  placementKey;
    }

    public String getServeUrl() {
        return this.serveUrl;
    }

    public SyncPayload getTrackingData() {
        return this.trackingData;
    }

    public String getChannel() {
        return this.channel;
    }
}
