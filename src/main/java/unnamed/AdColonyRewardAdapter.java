/*
 * Turns AdColony reward callbacks into the delegate's rewarded-ad event for the wrapped view,
 * using the adClientView and delegate fields it inherits from AdColonyAdListener.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

public class AdColonyRewardAdapter extends AdColonyAdListener implements AdColonyRewardListener {

    public AdColonyRewardAdapter(AbstractAdClientView adClientView){
        super(adClientView);
    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        // Every reward callback is logged, including unsuccessful ones, before the success check.
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: onReward");
        // Forwarded only when adColonyReward reports success.
        if (adColonyReward.success()) {
            delegate.onRewardedAd(adClientView);
        }
    }
}
