/*
 * Wraps an already created Tapjoy placement and listener in a RewardedWebAd; no content is
 * requested here. showAd plays the placement's content only when it reports ready and otherwise
 * reports failure to the listener. Pause and resume cast the context to Activity, so any other
 * context throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

public class TapjoyRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final TapjoyListener listener,
            final TJPlacement tjPlacement) throws Exception {

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                TapjoyRewardedWrapper.show(view, listener, tjPlacement);
            }

            @Override
            public void pause() {
                Tapjoy.onActivityStart((Activity) context);
            }

            @Override
            public void resume() {
                Tapjoy.onActivityStart((Activity) context);
            }

            // Only the base cleanup runs; no Tapjoy call is made here.
            @Override
            public void destroy() {
                super.destroy();
            }
        };
    }

    /**
     * A null placement and one whose content is not ready both lead to the same failure report.
     */
    private static void show(AbstractAdClientView view, final TapjoyListener listener, TJPlacement tjPlacement) {
        if (tjPlacement != null && tjPlacement.isContentReady()) {
            tjPlacement.showContent();
        } else {
            listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
        }
    }
}
