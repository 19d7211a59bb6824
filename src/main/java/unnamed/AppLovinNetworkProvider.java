/*
 * Builds AppLovin wrappers for view, interstitial, rewarded and native ads, using the SDK key read
 * from the network's JSON settings. Before each wrapper is built, initGDPR pushes the current
 * personalized-consent answer into AppLovin's privacy settings, so every request carries fresh
 * consent.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdkSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinNetworkProvider extends AbstractAdLoader {

    private String zoneId;

    /**
     * The constructor always overwrites this initial value with the SDK_KEY parameter.
     */
    private String sdkKey = "YOUR_APPLOVIN_SDK_KEY";

    public AppLovinNetworkProvider(final AdNetworkType network, final JSONObject adNetworkData)
        throws JSONException
    {

        super(network);

        // If this lookup throws, the exception leaves the constructor.
        sdkKey = getAdNetworkParameter(adNetworkData, AdNetworkParameter.SDK_KEY);

    }

    @Override
    public ViewWebAd getProvidedView(final Context context, final AdType adType,
        final AbstractAdClientView adClientView, boolean isInterstitial)
        throws Exception
    {
        initGDPR(context);
        return AppLovinAdapter.getWrapper(context, adClientView, adType, sdkKey, zoneId);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(final Context context,
        final AbstractAdClientView adClientView)
        throws Exception
    {
        initGDPR(context);
        return AppLovinInterstitialWrapper.getWrapper(context, adClientView, sdkKey, zoneId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        initGDPR(context);
        return AppLovinRewardedWrapper.getWrapper(context, adClientView, sdkKey, zoneId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        initGDPR(context);
        // The native wrapper gets only the SDK key, not zoneId.
        return new AppLovinNativeAdWrapper(context, nativeAd, sdkKey);
    }

    private void initGDPR(final Context context) throws Exception {
        // The boolean from ConsentHelper becomes AppLovin's user-consent flag. It is set again on
        // each call, so a later consent change applies to the next ad.
        AppLovinPrivacySettings.setHasUserConsent(ConsentHelper.isPersonalizedConsentGranted(context), context);
    }

    public static class AppLovinSdkSettings2 extends AppLovinSdkSettings {
        public AppLovinSdkSettings2(Context context) {
            super(context);
        }

    }

}
