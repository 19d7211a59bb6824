/*
 * Holds one parsed waterfall entry as plain fields set one at a time. Of these fields, only the
 * beacons, the banner id, the network name and parameters, the network type and the wrapper are
 * read back. Pause, resume and destroy pass through to the wrapper when one is set and do nothing
 * otherwise.
 */
package unnamed;

import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * One native waterfall entry as the ad server answered it, and, once its network is set up, the
 * network's wrapper that loads and shows it.
 */
public class AdRequestConfig {

    private String rawResponse;
    private String type;
    private String version;
    private String message;
    private int bannerId;
    private int placementId;
    private int refreshInterval;
    private String appNetworkName;
    private JSONObject appNetworkParameters;
    private String clickUrl;
    private Map<AssetType, String> assets;
    private ImageAsset icon;
    private List<ImageAsset> images;
    private List<VideoAsset> videos;
    private SyncPayload beacons;
    private AdNetworkType adNetworkType;
    private NativeAdWrapper nativeAdWrapper;

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setAppNetworkName(String appNetworkName) {
        this.appNetworkName = appNetworkName;
    }

    public void setAppNetworkParameters(JSONObject appNetworkParameters) {
        this.appNetworkParameters = appNetworkParameters;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setAssets(Map<AssetType, String> assets) {
        this.assets = assets;
    }

    public void setIcon(ImageAsset icon) {
        this.icon = icon;
    }

    public void setImages(List<ImageAsset> images) {
        this.images = images;
    }

    public void setVideos(List<VideoAsset> videos) {
        this.videos = videos;
    }

    public void setBeacons(SyncPayload beacons) {
        this.beacons = beacons;
    }

    public SyncPayload getBeacons() {
        return beacons;
    }

    /** The banner id names the entry in logs. */
    public int getId() {
        // The banner id is returned, not the placement id.
        return bannerId;
    }

    public String getName() {
        // Once a network type is set its enum name is used; before that the network name from the
        // answer, which is null if that was never set.
        return adNetworkType != null ? adNetworkType.name() : appNetworkName;
    }

    /** The network that serves this entry, as AdNetworkType names it. */
    public String getAdSource() {
        // Returns the name as the server sent it, whether or not setAdNetworkType has been called.
        return appNetworkName;
    }

    /** The network's parameters of this entry. */
    public JSONObject getAdOptions() {
        return appNetworkParameters;
    }

    /**
     * Setting the type changes what getName returns from then on.
     */
    public void setAdNetworkType(AdNetworkType adNetworkType) {
        this.adNetworkType = adNetworkType;
    }

    public void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    /**
     * Null until a wrapper is set, and again after destroy.
     */
    public NativeAdWrapper getNativeAdWrapper() {
        return nativeAdWrapper;
    }

    public void pause() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.pause();
        }
    }

    public void resume() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.resume();
        }
    }

    /** Ends the network's ad; the entry keeps no wrapper afterwards. */
    public void destroy() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.destroyWrapper();
            // Clearing the field after destroyWrapper makes pause, resume and a repeated destroy
            // do nothing instead of reaching the ended wrapper.
            nativeAdWrapper = null;
        }
    }
}
