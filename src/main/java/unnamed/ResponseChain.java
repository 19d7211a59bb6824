/*
 * Parses the RESPONSE_CHAIN array of a server JSON response into an ordered list of ChainEntry
 * objects, one per element. Each entry holds campaign, banner, placement and ad network fields.
 * Construction goes only through parse, which logs and returns null instead of throwing when the
 * array or a required field is missing or a banner type name is unknown. Callers read the ends of
 * the chain through getFirstEntry and getLastEntry.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseChain {

    private JSONArray responseArray;
    private List<ChainEntry> entries;

    private ResponseChain(JSONObject response) throws JSONException {

        // Throws JSONException when the key is absent or is not an array; parse turns that into
        // null.
        responseArray   =   response.getJSONArray("RESPONSE_CHAIN");
        entries         =   new ArrayList<>(responseArray.length());

        for (int i = 0; i < responseArray.length(); i++) {
            JSONObject chainEntry = responseArray.getJSONObject(i);

            entries.add(new ChainEntry(chainEntry));
        }
    }

    public static ResponseChain parse(JSONObject response) {
        try {
            return new ResponseChain(response);
        } catch (JSONException | IllegalArgumentException e) {
            AdClientLog.e("AdClientSDK", e.getMessage(),null);
            return null;
        }
    }

    /**
     * An empty chain parses successfully, but then this throws IndexOutOfBoundsException.
     */
    public ChainEntry getFirstEntry() {
        return entries.get(0);
    }

    public ChainEntry getLastEntry() {
        // With one entry both ends are index 0; with three entries this returns index 2.
        return entries.get( (entries.size() > 1 ? entries.size() - 1 : 0) );
    }

    public static class ChainEntry {

        private int campaignId;

        private BannerType bannerType;
        private String country;

        private int bannerId;
        private int placementId;
        private int zoneId;

        private String adNetwork;
        private String adApiNetwork;

        private JSONObject adNetworkParameters;
        private JSONObject adApiNetworkParameters;

        /**
         * CAMPAIGN_ID, BANNER_TYPE, COUNTRY, BANNER_ID and PLACEMENT_ID are required and throw
         * JSONException when missing; the other fields are optional.
         */
        public ChainEntry(JSONObject chainEntry) throws JSONException {

            campaignId      = chainEntry.getInt("CAMPAIGN_ID");

            // valueOf throws IllegalArgumentException for a name not in BannerType, which parse
            // also catches.
            bannerType      = BannerType.valueOf(chainEntry.getString("BANNER_TYPE"));
            country         = chainEntry.getString("COUNTRY");

            bannerId        = chainEntry.getInt("BANNER_ID");
            placementId     = chainEntry.getInt("PLACEMENT_ID");
            // A missing ZONE_ID becomes 0.
            zoneId          = chainEntry.optInt("ZONE_ID");

            // Absent network names stay null.
            adNetwork       = chainEntry.optString("AD_NETWORK", null);
            adApiNetwork    = chainEntry.optString("AD_API_NETWORK",null);

            adNetworkParameters = chainEntry.optJSONObject("AD_NETWORK_PARAMETERS");
            adApiNetworkParameters  = chainEntry.optJSONObject("AD_API_NETWORK_PARAMETERS");
        }

        public BannerType getBannerType() {
            return bannerType;
        }

        public int getBannerId() {
            return bannerId;
        }

        public int getZoneId() {
            return zoneId;
        }

        public String getAdNetwork() {
            return adNetwork;
        }

        public JSONObject getAdNetworkParameters() {
            return adNetworkParameters;
        }

        public String getAdApiNetwork() {
            return adApiNetwork;
        }

    }

}
