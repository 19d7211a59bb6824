package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.InLocoMedia;
import com.inlocomedia.android.ads.InLocoMediaOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of InLocoMedia adapter. That adapter provides banners, interstitials and native ads and performs initialization actions of InLocoMedia SDK.
 */
public class InLocoMediaAdapter extends AbstractAdLoader {


    private String adUnitId;
    private String appId;
    private String testDevice = "9CC24C56EC30467DFA332BC8083A0105";

    /**
     * Creates core object that represents InLocoMedia ad network from JSON parsed configuration.
     * That object sets the ad unit ID and application ID config params.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public InLocoMediaAdapter(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        adUnitId = getAdNetworkParameter(jsonObject, AdNetworkParameter.AD_UNIT_ID);
        appId = getAdNetworkParameter(jsonObject, AdNetworkParameter.APPLICATION_ID);
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedView(Context, AdType, AbstractAdClientView, boolean)}
     *
     * <p>Initializes the SDK after all and returns proper {@link ViewWebAd}.</p>
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType viewType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        initInLocoMedia(context);
        return InLocoAdapter.getWrapper(context, abstractAdClientView, viewType, adUnitId);
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}
     *
     * <p>Initializes the SDK after all and returns proper {@link InterstitialWebAd}.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        initInLocoMedia(context);

        return InLocoInterstitialAdapter.getWrapper(context, abstractAdClientView, adUnitId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull  Context context,@NonNull  AdClientNativeAd nativeAd) throws Exception {
        initInLocoMedia(context);

        return new InLocoMediaNativeAd(context,nativeAd, appId, adUnitId);
    }

    /**
     * Runs on every banner, interstitial and native request, not once, reapplying all options each
     * time.
     */
    private void initInLocoMedia(Context context) throws Exception {
        InLocoMediaOptions options = InLocoMediaOptions.getInstance(context);
        options.setAdsKey(appId);
        options.setLocationTrackingEnabled(true);

        if(AbstractAdClientView.isTestMode()){
            options.setLogEnabled(true);
            // In test mode, logging is enabled and the fixed test device is registered.
            options.setDevelopmentDevices(new String[]{testDevice});
        }

        // The SDK waits for user privacy consent; the consent value itself is supplied by
        // iniConsent.
        options.setRequiresUserPrivacyConsent(true);

        // iniConsent starts a background thread and returns at once, so InLocoMedia.init below can
        // run before the consent value is delivered.
        iniConsent(context);
        InLocoMedia.init(context, options );
        InLocoMedia.setLocationTrackingEnabled(context, true);
    }

    /**
     * Each call starts a new thread; anything thrown inside it does not reach the caller of this
     * method.
     */
    private void iniConsent(final Context context) throws Exception {
        new Thread() {
            @Override
            public void run() {
                InLocoMedia.givePrivacyConsent(context, ConsentHelper.isPersonalizedConsentGranted(context));
            }
        }.start();
    }



}
