/*
 * Connects the AdColony SDK to the loader interface for interstitial and rewarded ads. The
 * constructor reads an application id and a zone id from the network's JSON parameters. Each ad
 * getter first configures the SDK with those ids and the current consent state, then builds a
 * wrapper for the zone. Configuration needs an Activity context. View (banner) ads are not
 * supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyAdNetwork extends AbstractAdLoader {
    private String appId;
    private String zoneId;

    public AdColonyAdNetwork(AdNetworkType adNetwork,
            JSONObject adNetworkParams) throws JSONException {
        super(adNetwork);
        this.appId = getAdNetworkParameter(adNetworkParams, AdNetworkParameter.APPLICATION_ID);
        this.zoneId = getAdNetworkParameter(adNetworkParams, AdNetworkParameter.ZONE_ID);
    }

    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean isBanner)
            {
        // Only the interstitial and rewarded paths are implemented, so asking this network for a
        // view ad always fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        // The SDK must be configured before the wrapper is created, so configure runs first and
        // any exception it throws stops the load.
        configure(context, adClientView);
        return AdColonyAdFactory.getWrapper(context, adClientView, zoneId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context context, AbstractAdClientView adClientView) throws Exception {
        configure(context, adClientView);
        return AdColonyInterstitialAdapter.getWrapper(context, adClientView, zoneId);
    }

    private void configure(Context context, AbstractAdClientView adClientView) throws Exception {
        // AdColony.configure takes an Activity, so an application or service Context is rejected
        // here before any SDK call is made.
        if(!(context instanceof Activity)){
            throw new ActivityContextException();
        }
        AdColony.configure((Activity)context, getAdColonyAppOptions(context), appId, zoneId);
    }

    private AdColonyAppOptions getAdColonyAppOptions(Context context) throws Exception {
        // Consent is sent as "1" only when the status is PERSONALIZED; every other status sends
        // "0". GDPR is marked as required only when the user is located in the EEA.
        String consentString = "0";
        if (ConsentInformationManager.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
            consentString = "1";
        }

        return new AdColonyAppOptions()
                .setGDPRConsentString(consentString)
                .setGDPRRequired(ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.IN_EEA);
    }
}
