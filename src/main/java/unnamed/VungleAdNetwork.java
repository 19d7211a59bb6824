/*
 * Adapts Vungle for interstitial and rewarded ads; banners throw. Each request updates consent,
 * then creates a new VungleAdapter stored in the listener field. The first request initializes the
 * SDK with that adapter, and later ones load the placement with it. The wrapper receives the same
 * adapter and the placement reference id.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.vungle.warren.Vungle;

import org.json.JSONException;
import org.json.JSONObject;

public class VungleAdNetwork extends AbstractAdLoader {

    private String applicationId;
    private String placementReferenceId;
    private VungleAdapter listener;

    public VungleAdNetwork(AdNetworkType adNetwork, JSONObject parameters) throws JSONException {
        super(adNetwork);
        this.applicationId = getAdNetworkParameter(parameters, AdNetworkParameter.APPLICATION_ID);
        this.placementReferenceId = getAdNetworkParameter(parameters, AdNetworkParameter.PLACEMENT_ID);

    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) {
        throw new UnsupportedOperationException("Vungle does not support banners");
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initVunglePub(applicationContext, adView);
        return VungleInterstitialAdapter.getWrapper(listener, placementReferenceId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initVunglePub(applicationContext, adView);
        return VungleRewardedWrapper.getWrapper(listener, placementReferenceId);
    }

    private void initVunglePub(Context applicationContext, AbstractAdClientView adView) throws Exception {
        // Consent is set to opted in or out before init or load, so the current choice applies to
        // this request.
        if (ConsentHelper.isPersonalizedConsentGranted(applicationContext)) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
        } else {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
        }

        listener = new VungleAdapter(adView, placementReferenceId);

        // When the SDK is not yet initialized, init is called instead of loadAd. Any later request
        // goes straight to loadAd with the new listener.
        if (!Vungle.isInitialized()) {
            Vungle.init(applicationId, applicationContext.getApplicationContext(), listener);
        } else {
            Vungle.loadAd(placementReferenceId, listener);
        }
    }
}
