package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of ChartBoost adapter. That adapter provides interstitials and rewarded ads
 * and performs initialization actions of Chartboost SDK.
 */
public class ChartboostAdapter extends AbstractAdLoader {


    private String appID;
    private String appSignature;
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);
    /**
     * Creates core object that represents ChartBoost ad network from JSON parsed configuration.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     * @throws JSONException Thrown in case of exceptions while parsing JSON.
     */
    public ChartboostAdapter(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        appID = getAdNetworkParameter(jsonObject, AdNetworkParameter.APPLICATION_ID);
        appSignature = getAdNetworkParameter(jsonObject, AdNetworkParameter.APP_SIGNATURE);
    }

    /**
     * @throws UnsupportedOperationException
     *             Thrown because ChartBoost adapter does not provide banners.
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return Returns {@link InterstitialWebAd} containing {@link ChartboostInterstitialAdapter}.
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        ChartboostInterstitialAdapter nwa = new ChartboostInterstitialAdapter(abstractAdClientView);
        inizialize(context, nwa);
        return ChartboostInterstitialWrapper.getWrapper(context, nwa);
    }

    /**
     * @return Returns {@link RewardedWebAd} containing {@link ChartboostRewardedAdapter}.
     */
    @Override
    public RewardedWebAd getProvidedRewarded(Context context, final AbstractAdClientView abstractAdClientView) throws Exception {
        ChartboostRewardedAdapter nwa = new ChartboostRewardedAdapter(abstractAdClientView);
        inizialize(context, nwa);
        return ChartboostRewardedWrapper.getWrapper(context, nwa);
    }


    /**
     * Maps the shared consent check onto Chartboost's behavioral or non-behavioral setting.
     */
    private void initGDPR(Context context) throws Exception {
        Chartboost.setPIDataUseConsent(context, ConsentHelper.isPersonalizedConsentGranted(context)? Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL  : Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
    }

    /**
     * Initializes the SDK of Chartboost with the given delegate.
     *
     * @param context any kind of context object - it should be an instance of Activity.
     * @param delegate ChartBoostDelegate
     * @throws Exception Thrown when context is not instance of Activity
     */
    private void inizialize(Context context, ChartboostDelegate delegate) throws Exception {
        // Unlike the other adapters, this start sequence has no once-only guard and runs on every
        // interstitial and rewarded request. It needs an Activity, so other contexts are rejected
        // before any Chartboost state changes.
        if (!(context instanceof Activity)) {
            throw new ActivityContextException();
        }

        // Automatic activity callbacks are off, so onCreate and onStart are called explicitly at
        // the end of this method.
        Chartboost.setActivityCallbacks(false);
        // The delegate is replaced on each request, so Chartboost events go to the adapter from
        // the most recent request.
        Chartboost.setDelegate(delegate);
        // Consent is set before startWithAppId, and again on every request.
        initGDPR(context);
        initializeFired.compareAndSet(false, true);
        Activity activity = (Activity) context;
        Chartboost.startWithAppId(activity, appID, appSignature);
        if (AbstractAdClientView.isTestMode()) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
        Chartboost.setAutoCacheAds(false);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

}
