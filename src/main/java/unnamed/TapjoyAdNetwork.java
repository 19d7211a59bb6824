/*
 * Adapts Tapjoy for interstitial and rewarded ads; banners throw. Each request runs init, which
 * replaces the listener and placement fields, and then passes them to the wrapper. Inside init the
 * order is: check for an Activity, set consent, set the activity, create the listener, connect if
 * not connected, get and tag the placement, link the listener, request content only if already
 * connected, start the timer, and attach the video listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class TapjoyAdNetwork extends AbstractAdLoader {

    private String sdkKey;
    private String placementName;

    //init these later
    private TJPlacement placement;
    /**
     * The listener and placement are replaced on every init, so each wrapper gets the pair built
     * for its own request.
     */
    private TapjoyListener listener;

    public TapjoyAdNetwork(AdNetworkType adNetwork, JSONObject parameters) throws JSONException {
        super(adNetwork);
        this.sdkKey = getAdNetworkParameter(parameters, AdNetworkParameter.SDK_KEY);
        this.placementName = getAdNetworkParameter(parameters, AdNetworkParameter.PLACEMENT_NAME);
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        init(applicationContext, adView);
        return TapjoyInterstitialAdapter.getWrapper(applicationContext, adView, listener, placement);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context applicationContext, AbstractAdClientView adView) throws Exception {
        init(applicationContext, adView);
        return TapjoyRewardedWrapper.getWrapper(applicationContext, adView, listener, placement);
    }

    private void init(Context applicationContext, AbstractAdClientView adView) throws Exception {
        if (!(applicationContext instanceof Activity)) {
            throw new ActivityContextException();
        }
        initGDPR(applicationContext);
        Tapjoy.setActivity((Activity) applicationContext);
        // The listener is created before connect so the connect call can be given it.
        listener = new TapjoyListener(adView);
        connect(applicationContext);
        placement = Tapjoy.getPlacement(this.placementName, listener);
        placement.setMediationName("epom");
        placement.setAdapterVersion("4.4");
        listener.setPlacement(placement);
        // If the SDK has not connected yet, no content is requested here. Only the connect call
        // started above is in progress.
        if (Tapjoy.isConnected()) {
            placement.requestContent();
        }
        listener.startTimer();
        placement.setVideoListener(listener);
    }

    private void connect(Context applicationContext) throws Exception {
        // The flags stay empty unless test mode is on, which turns on logging both through the
        // flag and through debug mode.
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        if (AbstractAdClientView.isTestMode()) {
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            Tapjoy.setDebugEnabled(true);
        }
        if (!Tapjoy.isConnected()) {
            Tapjoy.connect(applicationContext.getApplicationContext(), this.sdkKey, connectFlags, listener);
        }
    }

    /**
     * Consent is "1" only for PERSONALIZED and "0" for any other status. GDPR applies only when
     * the location status is IN_EEA. This reads ConsentInformationManager directly instead of
     * ConsentHelper.
     */
    private void initGDPR(Context applicationContext) throws Exception {
        Tapjoy.setUserConsent(ConsentInformationManager.getInstance(applicationContext).
                getConsentStatus() == ConsentStatus.PERSONALIZED ? "1" : "0");

        Tapjoy.subjectToGDPR(ConsentInformationManager.
                getInstance(applicationContext).getLocationStatus() == LocationStatus.IN_EEA);
    }
}
