/*
 * Drives one Vungle placement from SDK init through load and playback, reporting each stage to a
 * VUNGLE delegate. The same object serves as the init, load and play callback. A successful init
 * starts loading the stored placement, with this object as the load callback. Both error paths
 * send the throwable's message as the failure reason. When play ends, a tapped call-to-action is
 * reported as a click and a complete view of a rewarded ad as a reward, and a close is always
 * sent.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAdapter extends AdClientDelegate implements InitCallback, LoadAdCallback, PlayAdCallback {
    private final AbstractAdClientView adClientView;
    /**
     * The placement loaded once init succeeds; the placementId arguments passed to callbacks are
     * never compared with it.
     */
    private final String placementReferenceId;

    public VungleAdapter(AbstractAdClientView adClientView, String placementId) {
        super(AdNetworkType.VUNGLE);
        this.adClientView = adClientView;
        this.placementReferenceId = placementId;
    }

    @Override
    public void onSuccess() {
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: Init onSuccess");
        Vungle.loadAd(placementReferenceId, this);
    }

    @Override
    public void onError(Throwable throwable) {
        String code = "";
        if (throwable instanceof VungleException) {
            // A VungleException's numeric code is logged; other throwables log no code.
            code = String.valueOf(((VungleException) throwable).getExceptionCode());
        }
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: Init onError: " + code);
        // The failure reason is the message, not the code, and the message can be null.
        onFailed(throwable.getMessage());
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: Init onAutoCacheAdAvailable : " + placementId);
    }

    @Override
    public void onAdLoad(String placementId) {
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: LoadAdCallback throwable");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        String code = "";
        if (throwable instanceof VungleException) {
            code = String.valueOf(((VungleException) throwable).getExceptionCode());
        }
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onError : " + code);
        onFailed(throwable.getMessage());
    }

    @Override
    public void onAdStart(String placementId) {
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: PlayAdCallback onAdStart");
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdEnd(String placementId, boolean isComplete, boolean isCTAClicked) {
        AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: PlayAdCallback onAdEnd: " + placementId + ", " + isComplete + ", " + isCTAClicked);
        // Events go out as click, then reward, then close, so the close always arrives last.
        if (isCTAClicked) {
            onClickedAd(adClientView);
        }

        if (isComplete && adClientView.isRewarded()) {
            onRewardedAd(adClientView);
        }

        onClosedAd(adClientView);
    }

    public void onFailed(String message) {
        onFailedToReceiveAd(adClientView, message);
    }
}
