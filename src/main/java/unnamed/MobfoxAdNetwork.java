/*
 * Serves Mobfox banners, interstitials and native ads by passing the configured inventory hash to
 * the matching adapter wrapper. Banner and interstitial requests also carry two GDPR flags read
 * from the consent manager on each call, while native ads get only the hash.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;
import com.mobfox.sdk.networking.MobfoxRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of Mobfox adapter. That adapter provides banners, interstitials and native ads.
 */
public class MobfoxAdNetwork extends AbstractAdLoader {

    private String inventoryHash;

    /**
     * Creates core object that represents Mobfox ad network.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public MobfoxAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        // Read once at construction and shared by all three ad kinds.
        inventoryHash = getAdNetworkParameter(jsonObject, AdNetworkParameter.INVENTORY_HASH);
    }

    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        return MobfoxAdapter.getWrapper(context, abstractAdClientView, adType, inventoryHash, getMobfoxRequestParams(context));
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        return MobfoxInterstitialAdapter.getWrapper(context, abstractAdClientView, inventoryHash, getMobfoxRequestParams(context));
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context,@NonNull  AdClientNativeAd nativeAd) throws Exception {
        // Unlike banners and interstitials, native ads get no consent params.
        return new MobfoxNativeAd(context,nativeAd, inventoryHash);
    }


    /**
     * Builds a new params object on each call, so the flags match the consent state at request
     * time.
     */
    private MobfoxRequestParams getMobfoxRequestParams(Context context)
    {
        MobfoxRequestParams requestParams = new MobfoxRequestParams();
        // "1" only for IN_EEA; any other location status gives "0".
        requestParams.setParam("gdpr", ConsentInformationManager.getInstance(context).getLocationStatus() == LocationStatus.IN_EEA ? "1" : "0" );
        // "1" only for PERSONALIZED consent, so a user in the EEA with UNKNOWN consent sends
        // gdpr=1, gdpr_consent=0.
        requestParams.setParam("gdpr_consent", ConsentInformationManager.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED ? "1" : "0" );
        return requestParams;
    }
}
