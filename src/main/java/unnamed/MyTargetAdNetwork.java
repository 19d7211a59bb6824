/*
 * Adapts myTarget to the ad loader using a single integer slot id. Before each banner,
 * interstitial, rewarded or native request, it pushes the user's current personalized-ads consent
 * to MyTargetPrivacy. It then hands the request to the matching adapter or wrapper.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.common.MyTargetPrivacy;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTargetAdNetwork extends AbstractAdLoader {

    private final int slotId;

    public MyTargetAdNetwork(AdNetworkType network, JSONObject config) throws JSONException {
        super(network);
        // The slot id is read straight from the config rather than through getAdNetworkParameter.
        // getInt throws JSONException when SLOT_ID is missing or not numeric, so construction
        // fails.
        slotId = config.getInt(AdNetworkParameter.SLOT_ID.getValue());
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        initGDPR(applicationContext);
        return MyTargetAdapter.getWrapper(applicationContext, adView, adType, slotId);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initGDPR(applicationContext);
        return MyTargetInterstitialAdapter.getWrapper(applicationContext, adView, slotId);
    }

    @Override
    public RewardedWebAd getProvidedRewarded(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initGDPR(applicationContext);
        return MyTargetRewardedWrapper.getWrapper(applicationContext, adView, slotId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        initGDPR(context);
        return new MyTargetNativeAd(context, nativeAd, slotId);
    }

    /**
     * Consent is refreshed on every request, so a change the user makes applies from the next ad
     * onward.
     */
    private void initGDPR(Context applicationContext) throws Exception {
        boolean isConsentGranted = ConsentHelper.isPersonalizedConsentGranted(applicationContext);
        MyTargetPrivacy.setUserConsent(isConsentGranted);
    }
}
