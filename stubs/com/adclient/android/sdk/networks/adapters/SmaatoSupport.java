// Stand-in for the AdClient SDK's Smaato loader (com.adclient.android.sdk.networks.adapters.SmaatoSupport): an
// AbstractAdLoader that reads the Smaato publisher and ad space ids from the chain entry and hands banner requests
// to the project's SmaatoAdapter and interstitial requests to InterstitialVideoAdFormats.
package com.adclient.android.sdk.networks.adapters;

import android.content.Context;
import android.util.DisplayMetrics;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractAdLoader;
import unnamed.AdNetworkParameter;
import unnamed.AdNetworkType;
import unnamed.InterstitialVideoAdFormats;
import unnamed.InterstitialWebAd;
import unnamed.SmaatoAdapter;
import unnamed.ViewWebAd;

public class SmaatoSupport extends AbstractAdLoader {

    private final int publisherId;
    private final int adSpaceId;
    private final InterstitialVideoAdFormats.AdFormat interstitialFormat;

    public SmaatoSupport(AdNetworkType adNetwork, JSONObject json) throws JSONException {
        super(adNetwork);
        // SmaatoAdapter fills its AdType -> Smaato size table when it is made.
        new SmaatoAdapter();
        publisherId = Integer.parseInt(getAdNetworkParameter(json, AdNetworkParameter.PUBLISHER_ID));
        adSpaceId = Integer.parseInt(getAdNetworkParameter(json, AdNetworkParameter.ADSPASE_ID));
        interstitialFormat = InterstitialVideoAdFormats.AdFormat.valueOf(json.optString(
                AdNetworkParameter.SMAATO_INTERSTITIAL_TYPE.getValue(), InterstitialVideoAdFormats.AdFormat.INTERSTITIAL.name()));
    }

    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView adView,
                                     boolean isLoadingNextLoader) throws Exception {
        return SmaatoAdapter.getWrapper(context, adView, adType, publisherId, adSpaceId);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView adView) throws Exception {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return interstitialFormat.start(context, adView, metrics.widthPixels, metrics.heightPixels);
    }
}
