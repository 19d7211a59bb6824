/*
 * Bridges AdColony interstitial and reward callbacks to the ad client's common event calls,
 * logging each event tagged with the view's ad type. A fill stores the returned interstitial and
 * reports it loaded. showAd later plays that stored interstitial, so it only succeeds after
 * onRequestFilled and otherwise reports a failure. Opening, closing, clicking and rewards are
 * forwarded through a delegate field rather than by inheritance, because this class already
 * extends the AdColony listener base class.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyAdListener extends AdColonyInterstitialListener implements AdColonyRewardListener {

    /**
     * Anonymous subclass built with the ADCOLONY network type; every event this listener forwards
     * goes through this one instance.
     */
    protected final AdClientDelegate delegate = new AdClientDelegate(AdNetworkType.ADCOLONY) {
    };
    protected AbstractAdClientView adClientView;
    /**
     * Assigned only in onRequestFilled, so it stays null until a fill arrives, and each later fill
     * replaces the previous interstitial.
     */
    private AdColonyInterstitial adColonyInterstitial;

    public AdColonyAdListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }


    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onRequestNotFilled");
        delegate.onFailedToReceiveAd(adClientView, "onRequestNotFilled");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onOpened");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onClosed");
        delegate.onClosedAd(adClientView);
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        // Leaving the application is logged but not forwarded, so the delegate gets no event for
        // it.
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onLeftApplication");

    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onClicked");
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onRequestFilled");
        this.adColonyInterstitial = adColonyInterstitial;
        delegate.onLoadedAd(adClientView, true);
    }

    /**
     * Plays the stored interstitial only if one was filled and it has not expired. Otherwise it
     * reports a failure-to-receive whose reason names the ad type, so the caller gets a failure
     * event instead of nothing.
     */
    public void showAd() {
        if (adColonyInterstitial != null && !adColonyInterstitial.isExpired()) {
            adColonyInterstitial.show();
        } else {
            delegate.onFailedToReceiveAd(adClientView, "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "adColonyInterstitial is null or expired");
        }
    }

    /**
     * Entry point for reporting a failure from outside the AdColony callbacks; it uses the
     * delegate's one-argument failure call, which carries no reason text.
     */
    public void onFailedToReceiveAd() {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onFailedToReceiveAd");
        delegate.onFailedToReceiveAd(adClientView);

    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        // Rewards are forwarded only on rewarded views, and only when adColonyReward reports success.
        if (adClientView.isRewarded() && adColonyReward.success()) {
            AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + adClientView.getAdType() + "]: " + "onReward");
            delegate.onRewardedAd(adClientView);
        }
    }
}
