/*
 * Forwards Tappx banner callbacks to the inherited TAPPX delegate methods for one ad view. Only
 * the first load outcome, success or failure, is reported, and later load callbacks are dropped.
 * Clicks are forwarded every time. Expand and collapse are only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class TappxBannerAdapter extends AdClientDelegate implements TappxBannerListener {
    private AbstractAdClientView adClientView;
    /**
     * Set by whichever load outcome arrives first and never cleared, so only the first load
     * callback in this adapter's life reaches the delegate.
     */
    private AtomicBoolean reeceivedAd = new AtomicBoolean(false);

    public TappxBannerAdapter(AbstractAdClientView adClientView) {
        super(AdNetworkType.TAPPX);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(TappxBanner tappxBanner) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [BANNER]: onBannerLoaded");
        if (!reeceivedAd.get()) {
            reeceivedAd.compareAndSet(false, true);
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void onBannerLoadFailed(TappxBanner tappxBanner, TappxAdError tappxAdError) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [BANNER]: onBannerLoadFailed");
        if (!reeceivedAd.get()) {
            reeceivedAd.compareAndSet(false, true);
            // The error enum's name becomes the failure reason.
            onFailedToReceiveAd(adClientView, tappxAdError.name());
        }
    }

    @Override
    public void onBannerClicked(TappxBanner tappxBanner) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [BANNER]: onBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onBannerExpanded(TappxBanner tappxBanner) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [BANNER]: onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(TappxBanner tappxBanner) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [BANNER]: onBannerCollapsed");
    }
}
