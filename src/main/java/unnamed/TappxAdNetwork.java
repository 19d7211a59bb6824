/*
 * Adapts Tappx for banners and interstitials, both using the configured Tappx key. Before each
 * request it grants or denies personal-info consent through the Tappx privacy manager.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tappx.sdk.android.Tappx;

import org.json.JSONException;
import org.json.JSONObject;

public class TappxAdNetwork extends AbstractAdLoader {

    private final String tappxKey;

    public TappxAdNetwork(AdNetworkType adNetwork, JSONObject params) throws JSONException {
        super(adNetwork);
        tappxKey = getAdNetworkParameter(params, AdNetworkParameter.TAPPX_KEY);
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        initGDPR(applicationContext);
        return TappxAdapter.getWrapper(applicationContext, adView, adType, tappxKey);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initGDPR(applicationContext);
        return TappxInterstitialWrapper.getWrapper(applicationContext, adView, tappxKey);
    }

    /**
     * One of the two calls is made on every request, so a consent that is revoked takes effect on
     * the next ad.
     */
    private void initGDPR(Context applicationContext) throws Exception {
        if (ConsentHelper.isPersonalizedConsentGranted(applicationContext)) {
            Tappx.getPrivacyManager(applicationContext).grantPersonalInfoConsent();
        } else {
            Tappx.getPrivacyManager(applicationContext).denyPersonalInfoConsent();
        }
    }
}
