/*
 * Forwards Yandex banner events to a YANDEX delegate for one ad view, calling the base listener
 * first in each override. Load reports a received ad, a load error reports its description, and
 * close is only logged. Opening always counts as a click, while leaving the app counts as one only
 * when openInternal is false.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

public class YandexBannerAdapter extends AdEventListener.SimpleAdEventListener {
    private AbstractAdClientView adClientView;
    /**
     * When true, leaving the app is not reported as a click; onAdOpened still reports one either
     * way.
     */
    private boolean openInternal;
    private final AdClientDelegate delegate = new AdClientDelegate(AdNetworkType.YANDEX) {
    };

    public YandexBannerAdapter(AbstractAdClientView adClientView, boolean openInternal) {
        super();
        this.adClientView = adClientView;
        this.openInternal = openInternal;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        super.onAdFailedToLoad(adRequestError);
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdFailedToLoad: " + (adRequestError != null ? adRequestError.getDescription() : ""));
        // The parameter is marked @NonNull, yet a null error is still handled and gives an empty
        // reason.
        delegate.onFailedToReceiveAd(adClientView, (adRequestError != null ? adRequestError.getDescription() : ""));
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdLeftApplication");

        if (!openInternal) {
            delegate.onClickedAd(adClientView);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdLoaded");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }
}
