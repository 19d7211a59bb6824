/*
 * Adapts the Mintegral SDK to the ad loader. The constructor reads the application id, API key, ad
 * unit id and an optional interstitial type from the config. Interstitial and rewarded requests
 * first call initialize, which runs at most once per process through a static flag. They then
 * check that the SDK reports COMPLETED before handing off to a wrapper, and throw with the current
 * status otherwise. Native ads are built directly without initializing. Banners throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class MobvistaAdNetwork extends AbstractAdLoader {

    /**
     * The INTERSTITIAL_TYPE parameter must match one of these names exactly, because valueOf is
     * case-sensitive.
     */
    enum InterstitialType {
        INTERSTITIAL,
        VIDEO_INTERSTITIAL,
        APP_WALL
    }

    /**
     * Shared by every instance, so the first credentials passed to initialize are the ones used.
     */
    private static AtomicBoolean sInitializeFired = new AtomicBoolean(false);


    private String applicationId;
    private String apiKey;
    private String adUnitId;
    private InterstitialType interstitialType = InterstitialType.VIDEO_INTERSTITIAL; // default type

    public MobvistaAdNetwork(AdNetworkType adNetwork, JSONObject params) throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(params, AdNetworkParameter.APPLICATION_ID);
        adUnitId = getAdNetworkParameter(params, AdNetworkParameter.AD_UNIT_ID);
        apiKey = getAdNetworkParameter(params, AdNetworkParameter.API_KEY);
        // Any failure, whether the parameter is missing or the name is unknown, is caught and only
        // logged, which leaves VIDEO_INTERSTITIAL in place.
        try{
            interstitialType = InterstitialType
                    .valueOf(getAdNetworkParameter(params, AdNetworkParameter.INTERSTITIAL_TYPE));
        }catch(Exception ex){
            AdClientLog.d("AdClientSDK", "[MOBVISTA]: is native type");
        }
    }

    /**
     * Consent is sent on each first attempt. SDK init runs only when the plugin is not already
     * COMPLETED. The flag is set after either branch, so later calls skip consent and init
     * entirely.
     */
    public static void initialize(Context context, String applicationId, String apiKey) throws Exception {
        if (!sInitializeFired.get()) {
            setGDPR(context);
            if (MIntegralSDKFactory.getMIntegralSDK().getStatus() != MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                Map<String, String> map;
                map = MIntegralSDKFactory.getMIntegralSDK().getMTGConfigurationMap(applicationId, apiKey);
                // The package name is written into the configuration map under "applicationID",
                // next to the credentials the SDK put there.
                map.put("applicationID", context.getPackageName());
                MIntegralConstans.PRELOAD_RESULT_IN_SUBTHREAD = true;
                MIntegralConstans.INIT_UA_IN = true;
                MIntegralSDKFactory.getMIntegralSDK().init(map, context.getApplicationContext());
            }
            sInitializeFired.compareAndSet(false,true);
        }
    }

    /**
     * Both conditions must hold. If the SDK is still loading after init was fired, this returns
     * false and the callers throw.
     */
    public static boolean isInitializationCompleted() throws Exception {
        return sInitializeFired.get() && (MIntegralSDKFactory.getMIntegralSDK().getStatus() ==
                MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED);
    }

    /**
     * Passes the user's personalized-ads consent to the Mintegral SDK.
     *
     * @param applicationContext app context
     */
    private static void setGDPR(Context applicationContext) throws Exception {
        // The code is 1 when personalized consent is granted and 0 otherwise, sent under
        // "authority_all_info".
        int permissionCode = 0;
        boolean hasConsent = ConsentHelper.isPersonalizedConsentGranted(applicationContext);
        if (hasConsent)
            permissionCode = 1;
        MIntegralSDKFactory.getMIntegralSDK()
                .setUserPrivateInfoType(applicationContext,
                        "authority_all_info",permissionCode);
    }

    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView viewContainer, boolean webViewSupport) {
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView adView) throws Exception {
        initialize(context, applicationId, apiKey);
        MobvistaAdParams params = new MobvistaAdParams(adUnitId, applicationId, apiKey);
        if (isInitializationCompleted()) {
            // Each enum value returns, so the throw below is reached only when initialization has
            // not completed.
            switch (interstitialType) {
                case INTERSTITIAL:
                    return MobvistaInterstitialWrapper.getWrapper(context, adView, params);
                case APP_WALL:
                    return MobvistaWallWrapper.getWrapper(context, adView, params);
                case VIDEO_INTERSTITIAL:
                    // The video wrapper is the only one that does not receive the context.
                    return MobvistaInterstitialVideoWrapper.getWrapper(adView, params);
            }
        }
        throw new Exception("[MOBVISTA] Initialization not completed, current status: "
                + MIntegralSDKFactory.getMIntegralSDK().getStatus());

    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context context, AbstractAdClientView adView) throws Exception {
        initialize(context, applicationId, apiKey);
        if (isInitializationCompleted()) {
            return MobvistaRewardVideoWrapper.getWrapper(context, adView, new MobvistaAdParams(adUnitId, applicationId, apiKey));
        } else {
            throw new Exception("[MOBVISTA] Initialization not completed, current status: "
                    + MIntegralSDKFactory.getMIntegralSDK().getStatus());
        }
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        // This path does not call initialize. The native ad receives the raw credentials instead.
        return new MobvistaNativeAd(context, nativeAd, applicationId, apiKey, adUnitId);
    }
}
