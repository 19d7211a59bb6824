// Stand-in for the Smaato SDK's interstitial (renamed into unnamed as InterstitialAdHandle); see SmaatoAdHandle.
package unnamed;

import android.content.Context;

public class InterstitialAdHandle extends SmaatoAdHandle {

    private SmaatoInterstitialCallback listener;

    public InterstitialAdHandle(Context context) {
        super(context);
    }

    public void setAdListener(SmaatoInterstitialCallback listener) {
        this.listener = listener;
    }

    @Override
    Events getEvents() {
        return listener;
    }
}
