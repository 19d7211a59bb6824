package unnamed;

import android.app.Activity;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientRewardedView;

import java.util.HashMap;
import java.util.List;

/** The ad tests' listener: it records the name of each AdClient callback in the given list. */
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

    /** Starts loading the SDK's rewarded view for the network's placement; its callbacks and the reward go to events. */
    static AdClientRewardedView loadRewarded(Activity activity, String network, final List<String> events) {
        AdClientRewardedView view = new AdClientRewardedView(activity) {
            @Override
            public void onAdRewarded() {
                events.add("rewarded");
            }
        };
        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, "network_" + network);
        view.setConfiguration(params);
        view.addClientAdListener(recordInto(events));
        view.load();
        return view;
    }
}
