/*
 * Extends the Appnext adapter with the video-ended callback, which reports a reward; every other
 * callback is handled by the parent.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.core.callbacks.OnVideoEnded;

public class AppnextRewardedAdapter extends AppnextAdapter implements
        OnVideoEnded {


    AbstractAdClientView adClientView;

    public AppnextRewardedAdapter(AbstractAdClientView adClientView) {
        super(adClientView);
        this.adClientView = adClientView;
    }

    @Override
    public void videoEnded() {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
                + "]: videoEnded");
        // The reward is reported whenever the video ends, with no completion check.
        onRewardedAd(adClientView);
    }
}
