/*
 * Forwards Yandex interstitial events to a YANDEX delegate for one ad view, always calling the
 * base listener first. Load reports the ad as ready, being shown as received, dismissal as closed,
 * and a load error as failed with its description. The generic onAdClosed is only logged, so only
 * dismissal signals a close. Opening counts as a click, and so does leaving the app unless
 * openInternal is set.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

public class YandexInterstitialAdapter extends InterstitialEventListener.SimpleInterstitialEventListener {
    private final AdClientDelegate delegate = new AdClientDelegate(AdNetworkType.YANDEX) {
    };
    private AbstractAdClientView adClientView;
    /**
     * When true, onAdLeftApplication reports no click; opening the ad is reported either way.
     */
    private boolean openInternal;

    public YandexInterstitialAdapter(AbstractAdClientView adClientView, boolean openInternal) {
        super();
        this.adClientView = adClientView;
        this.openInternal = openInternal;
    }

    @Override
    public void onInterstitialDismissed() {
        super.onInterstitialDismissed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialDismissed");
        delegate.onClosedAd(adClientView);
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
        super.onInterstitialFailedToLoad(adRequestError);
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialFailedToLoad");
        // Unlike the banner adapter, a null error here gives a null reason rather than an empty
        // string.
        delegate.onFailedToReceiveAd(adClientView, adRequestError != null ? adRequestError.getDescription() : null);
    }

    @Override
    public void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialLoaded");
        // Readiness is passed as a constant true, without querying the interstitial.
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialShown() {
        super.onInterstitialShown();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialShown");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdLeftApplication");

        if (!openInternal) {
            delegate.onClickedAd(adClientView);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }

}
