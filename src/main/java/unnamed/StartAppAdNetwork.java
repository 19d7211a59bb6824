/*
 * Adapts StartApp to the ad loader. Every request path pulls targeting params from the view or
 * native ad, runs init and then builds a wrapper. init requires an Activity and initializes the
 * SDK once per process, using ad preferences from that first request's targeting. It disables the
 * splash, then updates consent on every call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StartAppAdNetwork extends AbstractAdLoader {

    /**
     * Process-wide, so all instances share the single SDK init.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);


    private String applicationId;
    private boolean adReturn;

    public StartAppAdNetwork(AdNetworkType adNetwork, JSONObject parameters) throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(parameters, AdNetworkParameter.APPLICATION_ID);
        // parseBoolean yields true only for "true" in any case. A missing parameter throws
        // JSONException, which is logged, and the flag falls back to false.
        try {
            adReturn = Boolean.parseBoolean(getAdNetworkParameter(parameters, AdNetworkParameter.AD_RETURN));
        } catch (JSONException e) {
            AdClientLog.e("AdClientSDK", "Can't find parameter " + AdNetworkParameter.AD_RETURN, e);
            adReturn = false;
        }
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        TargetingParams params = adView.getParamParser().getTargetingParams();
        init(applicationContext, params);
        return StartAppAdapter.getWrapper(applicationContext, adView, adType);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        TargetingParams params = adView.getParamParser().getTargetingParams();
        init(applicationContext, params);
        return StartAppInterstitialAdapter.getWrapper(applicationContext, adView);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context applicationContext, AbstractAdClientView adView) throws Exception {
        TargetingParams params = adView.getParamParser().getTargetingParams();
        init(applicationContext, params);
        return StartAppRewardedWrapper.getWrapper(applicationContext, adView);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        TargetingParams params = nativeAd.getParamParser().getTargetingParams();
        init(context, params);
        return new StartAppNativeAd(context, nativeAd);
    }

    private void init(Context applicationContext, TargetingParams params) throws Exception {
        if (!(applicationContext instanceof Activity)) {
            throw new ActivityContextException();
        }
        if (!initialized.get()) {
            // The ad preferences come only from the first request's targeting. Targeting on later
            // requests does not reach init.
            StartAppSDK.init((Activity) applicationContext, applicationId, StartAppTargeting.getSdkAdPreferences(applicationContext, params), adReturn);
            StartAppAd.disableSplash();
            initialized.compareAndSet(false, true);
        }
        setGDPR(applicationContext);
    }

    /**
     * Passes the user's personalized-ads consent to the StartApp SDK.
     *
     * @param context app context
     */
    private void setGDPR(Context context) {
        // Sends the consent record type "pas", the current time and the granted flag on every init
        // call.
        StartAppSDK.setUserConsent(context,
                "pas",
                System.currentTimeMillis(),
                ConsentHelper.isPersonalizedConsentGranted(context));
    }

}
