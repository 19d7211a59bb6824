package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.LocationStatus;
import com.inmobi.sdk.InMobiSdk;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of InMobi adapter. That adapter provides banners, interstitials, rewarded and native ads and performs initialization actions of InMobi SDK.
 */
public class InMobiAdNetwork extends AbstractAdLoader {

    private final long placementId;
    private final String applicationId;
    private String displaymanager;
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Creates core object that represents InMobi ad network from JSON parsed configuration.
     * That object sets placement ID and application ID config params.
     *
     * @param type       Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public InMobiAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        // The placement ID must be a base-10 integer that fits in a long. Otherwise Long.parseLong
        // throws NumberFormatException, which is not a JSONException, so construction fails with
        // it.
        this.placementId = Long.parseLong(getAdNetworkParameter(jsonObject, AdNetworkParameter.PLACEMENT_ID), 10);
        applicationId = getAdNetworkParameter(jsonObject, AdNetworkParameter.APPLICATION_ID);
        // The display manager is optional; when it is missing the field stays null and null is
        // passed to the wrappers.
        try{
            this.displaymanager = getAdNetworkParameter(jsonObject, AdNetworkParameter.DISPLAY_MANAGER);
        }catch(JSONException e){
            AdClientLog.d("AdClientSDK", e.getMessage());
        }

    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedView(Context, AdType, AbstractAdClientView, boolean)}
     *
     * <p>Initializes the SDK after all and returns proper {@link ViewWebAd}.</p>
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        // abstractAdClientView must be non-null here because the targeting parameters are read
        // from it.
        init(context, abstractAdClientView.getParamParser().getTargetingParams());
        return InMobiAdapter.getWrapper(context, abstractAdClientView, placementId, displaymanager);
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}
     *
     * <p>Initializes the SDK after all and returns proper {@link InterstitialWebAd}.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        init(context, abstractAdClientView.getParamParser().getTargetingParams());
        return InMobiInterstitialAdapter.getWrapper(context, abstractAdClientView, placementId, displaymanager);
    }

    /**
     * <p>Overriding {@link AbstractAdLoader#getProvidedRewarded(Context, AbstractAdClientView)}.</p>
     *
     * <p>Initializes the SDK after all and returns proper {@link RewardedWebAd}.</p>
     */
    @Override
    public RewardedWebAd getProvidedRewarded(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        init(context, abstractAdClientView.getParamParser().getTargetingParams());
        return InMobiRewardedWrapper.getWrapper(context, abstractAdClientView, placementId, displaymanager);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        // Native ads take targeting parameters from the native ad, not from a view.
        init(context,  nativeAd.getParamParser().getTargetingParams());
        return new InMobiNativeAd(context,nativeAd, placementId);
    }

    private void init(Context applicationContext, TargetingParams targetingParams) throws Exception {
        // SDK init and the consent object run only on the first call. Later calls set only the log
        // level and targeting, so a consent change after init is not passed on from here.
        if (!initialized.get()) {
            InMobiSdk.init(applicationContext, applicationId, getConsentObject(applicationContext));
            initialized.compareAndSet(false, true);
        }
        if (AbstractAdClientView.isTestMode()){
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }

        // Targeting is applied on every request, not just the first.
        InMobiTargeting.setUpCustomParams(applicationContext, targetingParams);

    }

    /**
     * gdpr_consent_available comes from the shared consent check. "gdpr" is "1" only for IN_EEA;
     * every other location status gives "0".
     */
    private JSONObject getConsentObject(Context context) throws Exception {
        JSONObject consent = new JSONObject();

        try {
            consent.put("gdpr_consent_available", ConsentHelper.isPersonalizedConsentGranted(context));
            consent.put("gdpr", ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.IN_EEA ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return consent;
    }


}
