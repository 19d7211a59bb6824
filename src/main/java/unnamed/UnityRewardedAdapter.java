/*
 * Extends the Unity adapter so that a COMPLETED finish reports a reward and then a close. The base
 * handler runs first and sends any impression still pending.
 */
package unnamed;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.UnityAds;

public class UnityRewardedAdapter extends UnityAdsAdapter{

    public UnityRewardedAdapter(AbstractAdClientView adClientView, String placementId) {
        super(adClientView, placementId);
    }

    @Override
    public void onUnityAdsFinish(String plcId, UnityAds.FinishState finishState) {
        super.onUnityAdsFinish(plcId, finishState);
        if(finishState == UnityAds.FinishState.COMPLETED){
            onRewardedAd(adClientView);
            onClosedAd(adClientView);
        }
    }
}
