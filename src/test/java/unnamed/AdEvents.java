package unnamed;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.view.AbstractAdClientView;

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
}
