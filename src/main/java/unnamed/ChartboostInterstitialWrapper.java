/*
 * Caches a Chartboost interstitial for the "Default" location when the wrapper is created and
 * returns a wrapper that shows it there. The wrapper also forwards pause, resume and destroy to
 * Chartboost. Those lifecycle methods cast the context to Activity, so any other context makes
 * them throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;

public class ChartboostInterstitialWrapper {
    public static InterstitialWebAd getWrapper(final Context context, final ChartboostInterstitialAdapter listener) throws Exception {
        Chartboost.cacheInterstitial("Default");

        return new InterstitialWebAd(listener) {
            @Override
            public void showAd() {

                try {
                    // Any exception raised while showing is reported to the adapter as a display
                    // failure.
                    Chartboost.showInterstitial("Default");
                } catch (Exception ex) {
                    listener.onFailed("Error displaying interstitial ad");
                }
            }

            @Override
            public void pause() {
                Chartboost.onPause((Activity) context);
            }

            @Override
            public void resume() {
                // Activity attributes are set before onResume is forwarded.
                Chartboost.setActivityAttrs((Activity) context);
                Chartboost.onResume((Activity) context);
            }

            @Override
            public void destroy() {
                Chartboost.onDestroy((Activity) context);
            }
        };
    }
}
