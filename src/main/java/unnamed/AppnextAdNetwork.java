package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.base.Appnext;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.LocationStatus;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of Appnext adapter. That adapter provides interstitials, rewarded and native ads and performs initialization
 * actions of Appnext SDK.
 */
public class AppnextAdNetwork extends AbstractAdLoader {

    private String placementId;
    private final InterstitialType interstitialType;
    /**
     * Shared by all instances; set after the first Appnext.init call so later calls skip
     * initialization.
     */
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);



    /**
     * Creates core object that represents Appnext ad network from JSON parsed configuration.
     *
     * @param type Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     * @throws JSONException Thrown in case of exceptions while parsing JSON.
     */
    public AppnextAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        placementId = getAdNetworkParameter(jsonObject, AdNetworkParameter.PLACEMENT_ID);

        // The key is optional and read case-insensitively; when it is absent the type falls back
        // to INTERSTITIAL.
        String jsonString = jsonObject.optString(AdNetworkParameter.APPNEXT_INTERSTITIAL_TYPE.getValue(), InterstitialType.INTERSTITIAL.name()).toUpperCase();

        // Only VIDEO selects video; any other value, including an unrecognised one, maps to
        // INTERSTITIAL, so the field is never null.
        this.interstitialType = jsonString.equals(InterstitialType.VIDEO.name()) ? InterstitialType.VIDEO : InterstitialType.INTERSTITIAL;
    }

    /**
     * Initializes the SDK of Appnext once and updates the consent parameter.
     *
     * @param applicationContext Any kind of context object.
     * @throws Exception Thrown when the SDK initialization fails.
     */
    public static void initSDK(Context applicationContext) throws Exception {
        if (!initializeFired.get()) {
            Appnext.init(applicationContext);
            initializeFired.compareAndSet(false, true);
        }
        // Consent is pushed on every call, not just the first, so a consent change made after
        // initialization reaches the SDK with the next interstitial or rewarded request.
        setGDPR(applicationContext);
    }

    private static void setGDPR(Context context) {
        // Starts as "false"; any status not matched below keeps that value.
        String gdprConsent = "false";
        switch(ConsentInformationManager.getInstance(context).getConsentStatus()){
            case PERSONALIZED:{
                gdprConsent = "true";
                break;
            }
            case NON_PERSONALIZED:{
                gdprConsent = "false";
                break;
            }
            // With no recorded choice, consent is reported as "true" only when the user is known
            // to be outside the EEA; every other location status reports "false".
            case UNKNOWN:{
                if(ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.NOT_IN_EEA){
                    gdprConsent = "true";
                } else {
                    gdprConsent = "false";
                }
                break;
            }
        }
        Appnext.setParam("consent", gdprConsent);
    }

    /**
     * <p>Overriding {@link AbstractAdLoader#getProvidedView(Context, AdType, AbstractAdClientView, boolean)}.</p>
     *
     * <p>Appnext does not provide banner ads, so this always throws {@link UnsupportedOperationException}.</p>
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType type, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * <p>Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}.</p>
     *
     * <p>Initializes the SDK after all and returns proper {@link InterstitialWebAd}.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        initSDK(context);
        return AppnextAdWrapper.getWrapper(context, abstractAdClientView, interstitialType, placementId);
    }

    /**
     * <p>Overriding {@link AbstractAdLoader#getProvidedRewarded(Context, AbstractAdClientView)}.</p>
     *
     * <p>Initializes the SDK after all and returns proper {@link RewardedWebAd}.</p>
     */
    @Override
    public RewardedWebAd getProvidedRewarded(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        initSDK(context);
        return AppnextRewardedWrapper.getWrapper(context, abstractAdClientView, placementId);
    }

    /**
     * Unlike interstitial and rewarded, native ads do not call initSDK here.
     */
    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context,@NonNull  AdClientNativeAd nativeAd) throws Exception {
        return new AppnextNativeAd(context,nativeAd, placementId);
    }


    /**
     * Defines different kinds of Appnext interstitials.
     */
    public enum InterstitialType {
        VIDEO, INTERSTITIAL
    }
}
