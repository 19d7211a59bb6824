package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of Facebook Audience Network adapter. That adapter provides banners, interstitials and native ads.
 */
public class FacebookAdNetwork extends AbstractAdLoader {

    private String nativeAdType;
    private final String placementId;
    /**
     * Creates core object that represents Facebook Audience Network ad network from JSON parsed configuration.
     * That object sets the native ad type param if that is included in the configuration.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public FacebookAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        placementId = getAdNetworkParameter(jsonObject, AdNetworkParameter.PLACEMENT_ID);
        // TYPE is optional: a failure to read it is only logged, nativeAdType stays null, and that
        // null is passed on to FacebookNativeAd.
        try {
            nativeAdType = getAdNetworkParameter(jsonObject, AdNetworkParameter.TYPE);
        } catch(Exception e)
        {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedView(Context, AdType, AbstractAdClientView, boolean)}
     *
     * <p>Calls the {@link #init(Context)} method.</p>
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType viewType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        init(context);
        return FacebookAdapter.getWrapper(context, abstractAdClientView, viewType, placementId);
    }

    /**
     * Called before every banner, interstitial and native request. A null context skips SDK
     * initialization, but test devices are still registered.
     */
    private void init(Context context) {
        if(context != null){
            AudienceNetworkAds.initialize(context);
            AudienceNetworkAds.isInAdsProcess(context);
        }

        addTestDevices();
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}
     *
     * <p>Calls the {@link #init(Context)} method.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        init(context);
        return FacebookInterstitialWrapper.getWrapper(context, abstractAdClientView, placementId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context,@NonNull  AdClientNativeAd nativeAd) throws Exception {
        init(context);
        return new FacebookNativeAd(context, nativeAd, placementId, nativeAdType);
    }

    /**
     * Devices are registered only in test mode; outside it the list is built and dropped.
     */
    private void addTestDevices() {
        // Add test Facebook deviceHash id for advertisements load.
        Collection<String> testDevices = new ArrayList<>();
        testDevices.add("024ea808-10dc-4fd7-a632-fd717b832534");
        if (AbstractAdClientView.isTestMode()){
            AdSettings.addTestDevices(testDevices);
        }

    }
}
