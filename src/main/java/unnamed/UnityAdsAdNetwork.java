/*
 * Adapts Unity Ads for interstitial and rewarded ads; banners throw. Each request builds a fresh
 * adapter listener, runs initAd and wraps the result. initAd needs an Activity and registers the
 * listener globally. It sets debug mode from test mode, sends consent metadata and starts the
 * adapter's timer. It then fires the loaded callback at once if the SDK is already initialized, or
 * initializes it otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAdsAdNetwork extends AbstractAdLoader {

    private final String gameId;
    private String placementId;

    public UnityAdsAdNetwork(AdNetworkType adNetwork, JSONObject params) throws JSONException {
        super(adNetwork);
        this.gameId = getAdNetworkParameter(params, AdNetworkParameter.GAME_ID);
        // The placement id is optional. When it is missing, it stays null and this is only logged.
        try {
            this.placementId = getAdNetworkParameter(params, AdNetworkParameter.PLACEMENT_ID_UNITY_ADS);
        } catch (JSONException e) {
            AdClientLog.d("AdClientSDK", "[UNITY] Cannot get placementId", e);
        }
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) {
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        UnityAdsAdapter unityAdsAdapter = new UnityAdsAdapter(adView, placementId);
        initAd(applicationContext, adView, unityAdsAdapter);
        return UnityAdsInterstitialAdapter.getWrapper(applicationContext, adView, unityAdsAdapter, placementId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context applicationContext, AbstractAdClientView adView) throws Exception {
        // The rewarded adapter is passed where a UnityAdsAdapter is expected, so it must be a
        // subtype of it.
        UnityRewardedAdapter unityRewardedAdapter = new UnityRewardedAdapter(adView, placementId);
        initAd(applicationContext, adView, unityRewardedAdapter);
        return UnityAdsRewardedWrapper.getWrapper(applicationContext, adView, unityRewardedAdapter, placementId);
    }

    private void initAd(Context applicationContext, AbstractAdClientView adView, UnityAdsAdapter unityAdsAdapter) throws Exception {
        if (!(applicationContext instanceof Activity)) {
            throw new ActivityContextException();
        }
        AdClientLog.d("AdClientSDK", "[UNITY] [" + adView.getAdType().toString() + "]: " + "UnityAds.isInitialized(): " + UnityAds.isInitialized()
                + ", UnityAds.isReady(placementId) = " + UnityAds.isReady(placementId));
        // setListener is global, so each new request's adapter replaces the one before it.
        UnityAds.setListener(unityAdsAdapter);
        UnityAds.setDebugMode(AbstractAdClientView.isTestMode());
        initGDPR(applicationContext);
        unityAdsAdapter.startTimer();
        // When the SDK is already up, the load callback is called directly rather than waiting on
        // initialize.
        if (UnityAds.isInitialized()) {
            unityAdsAdapter.onUnityAdsLoadedAd();
        } else {
            UnityAds.initialize((Activity) applicationContext, gameId, unityAdsAdapter);
        }
    }

    private void initGDPR(Context context) throws Exception {
        // Sets "gdpr.consent" to the current boolean and commits it on every request.
        MetaData gdprMetaData = new MetaData(context);
        gdprMetaData.set("gdpr.consent", ConsentHelper.isPersonalizedConsentGranted(context));
        gdprMetaData.commit();
    }
}
