package unnamed;

import android.app.Activity;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.RefreshType;
import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientRewardedView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/** What the ad tests share: listeners that record the name of each AdClient callback, and the chain's loaders. */
final class AdEvents {
    private AdEvents() {
    }

    static ClientAdListener recordInto(final List<String> events) {
        return new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView v) { events.add("received"); }
            public void onLoadingAd(AbstractAdClientView v, String message) { events.add("loading"); }
            public void onFailedToReceiveAd(AbstractAdClientView v) { events.add("failed"); }
            public void onClickedAd(AbstractAdClientView v) { events.add("clicked"); }
            public void onClosedAd(AbstractAdClientView v) { events.add("closed"); }
        };
    }

    static ClientNativeAdListener recordNativeInto(final List<String> events) {
        return new ClientNativeAdListener() {
            public void onLoadingAd(AdClientNativeAd a, boolean success, String error, boolean promo) { events.add("loaded " + success); }
            public void onFailedToReceiveAd(AdClientNativeAd a, String error, boolean promo) { events.add("failed"); }
            public void onImpressionAd(AdClientNativeAd a, boolean success) { events.add("impression"); }
            public void onClickedAd(AdClientNativeAd a, boolean success) { events.add("clicked"); }
            public void onRefreshedAd(AdClientNativeAd a, RefreshType type, String error, boolean promo) { }
        };
    }

    /** The network's loader, made from the first entry of its placement network_NAME as the chain makes it. */
    static AdLoader2 loader(String network) throws Exception {
        return AdNetworkType.valueOf(network).createAdapter(parameters(network));
    }

    static JSONObject parameters(String network) throws Exception {
        return ResponseChain.parse(AdServer.getResponse("network_" + network)).getFirstEntry().getAdNetworkParameters();
    }

    /** Points the view at the placement (and the ad type, unless null), adds the listener and starts the load. */
    static <V extends AbstractAdClientView> V load(V view, String placement, AdType adType, ClientAdListener listener) {
        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, placement);
        if (adType != null) {
            params.put(ParamsType.ADTYPE, adType);
        }
        view.setConfiguration(params);
        view.addClientAdListener(listener);
        view.load();
        return view;
    }

    /** Starts loading the SDK's rewarded view for the network's placement; its callbacks and the reward go to events. */
    static AdClientRewardedView loadRewarded(Activity activity, String network, final List<String> events) {
        AdClientRewardedView view = new AdClientRewardedView(activity) {
            @Override
            public void onAdRewarded() {
                events.add("rewarded");
            }
        };
        return load(view, "network_" + network, null, recordInto(events));
    }
}
