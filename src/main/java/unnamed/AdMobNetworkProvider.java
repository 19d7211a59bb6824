/*
 * Turns one ad network's JSON settings into AdMob wrappers for view, interstitial, rewarded and
 * native ads. The constructor keeps an optional application id and a required ad unit id. Before
 * the view, interstitial and rewarded wrappers are built, initialize runs: it starts the MobileAds
 * SDK while the static flag is unset, and on every call it copies the consent module's status into
 * Google's ConsentInformation. The native path skips initialize and hands both ids to
 * AdMobNativeAd.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.epomapps.android.consent.ConsentInformationManager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobNetworkProvider extends AbstractAdLoader {

    private String applicationId;
    private String adUnitId;

    /**
     * Static, so it is shared by every provider instance. It is set only after
     * MobileAds.initialize returns, so if that call throws, the flag stays false and the next
     * request tries again.
     */
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);

    public AdMobNetworkProvider(AdNetworkType network, final JSONObject adNetworkData)
        throws JSONException
    {
        super(network);

        try {
            // The application id is optional. Any exception is logged and swallowed, which leaves
            // applicationId null; initialize then skips the SDK start but still applies consent.
            applicationId = getAdNetworkParameter(adNetworkData, AdNetworkParameter.APPLICATION_ID);
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[ADMOB] error of retrieving applicationId");
        }

        // This lookup is not guarded, so a failure here escapes the constructor and no provider is
        // created.
        adUnitId = getAdNetworkParameter(adNetworkData, AdNetworkParameter.PUBLISHER_ID);
    }

    @Override
    public ViewWebAd getProvidedView(final Context context,
        final AdType adType, final AbstractAdClientView adClientView, boolean isInterstitial)
        throws Exception
    {
        // SDK start and consent sync happen before the wrapper is built, so its request sees the
        // current consent status.
        initialize(context, applicationId);
        return AdMobAdapter.getWrapper(context, adClientView, adType, adUnitId);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(final Context context,
        final AbstractAdClientView adClientView)
        throws Exception
    {
        initialize(context, applicationId);

        return AdMobInterstitialWrapper.getWrapper(context, adClientView, adUnitId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(final Context context,
        final AbstractAdClientView adClientView)
        throws Exception
    {
        initialize(context, applicationId);

        return AdMobRewardedWrapper.getWrapper(context, adClientView, adUnitId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {

        // Unlike the other three paths, no initialize call happens here; both ids go to the native
        // wrapper as they are.
        return new AdMobNativeAd(context, nativeAd, applicationId, adUnitId);
    }

    public static void initialize(final Context context, final String appId) throws Exception
    {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank id never starts
        // the SDK.
        if(!TextUtils.isEmpty(appId) && initializeFired.get() == false) {
            MobileAds.initialize(context, appId);
            initializeFired.compareAndSet(false, true);
        }
        // This runs on every call, even when the SDK start is skipped, so a consent change made
        // after the first ad reaches the next request.
        initGDPR(context);
    }

    private static void initGDPR(final Context context) throws Exception {
        ConsentInformation.getInstance(context).setConsentStatus(getConsentStatus(context));
    }

    private static ConsentStatus getConsentStatus(Context context) throws Exception {
        final com.epomapps.android.consent.model.ConsentStatus consentStatus =
                ConsentInformationManager.getInstance(context).getConsentStatus();

        ConsentStatus admobConsentStatus;

        // Maps the consent module's enum onto Google's by matching names, and any other value
        // falls to UNKNOWN. The switch needs a non-null status, because switching on a null enum
        // throws NullPointerException.
        switch(consentStatus) {
            case UNKNOWN:
                admobConsentStatus = ConsentStatus.UNKNOWN;
                break;
            case NON_PERSONALIZED:
                admobConsentStatus = ConsentStatus.NON_PERSONALIZED;
                break;
            case PERSONALIZED:
                admobConsentStatus = ConsentStatus.PERSONALIZED;
                break;
            default: admobConsentStatus = ConsentStatus.UNKNOWN;

        }

        return admobConsentStatus;
    }

}
