/*
 * Adapts Presage to the ad loader for interstitials only; banner requests throw
 * UnsupportedOperationException. Each interstitial request runs initialize, which needs an
 * Activity, starts Presage once per process with the configured API key, and then calls
 * setUserConsent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.Presage;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PresageAdNetwork extends AbstractAdLoader {

    /**
     * Static, so only the first instance's API key ever reaches start; later keys are ignored.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private final String apiKey;

    public PresageAdNetwork(AdNetworkType adNetwork, JSONObject parameters) throws JSONException {
        super(adNetwork);
        this.apiKey = getAdNetworkParameter(parameters, AdNetworkParameter.API_KEY);
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initialize(applicationContext);
        return PresageInterstitialAdapter.getWrapper(applicationContext, adView);
    }

    private void initialize(Context applicationContext) throws Exception {
        // The Activity check comes before start, so a non-Activity context throws
        // ActivityContextException without touching the SDK.
        if (!(applicationContext instanceof Activity)) {
            throw new ActivityContextException();
        }
        if (!initialized.get()) {
            Presage.getInstance().start(apiKey, applicationContext);
            initialized.set(true);
        }
        setUserConsent(applicationContext);
    }

    private void setUserConsent(Context applicationContext) throws Exception {
    }

}
