/*
 * Wraps the static Chartboost rewarded-video API in a RewardedWebAd for the "Default" location.
 * Caching starts when the wrapper is built. showAd plays a video only if one is cached and
 * otherwise reports failure to the adapter. The lifecycle calls cast the context to Activity, so
 * any other context throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;

public class ChartboostRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final ChartboostRewardedAdapter listener) throws Exception {
        // The location string must match the one used by hasRewardedVideo and showRewardedVideo
        // below.
        Chartboost.cacheRewardedVideo("Default");

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                if (Chartboost.hasRewardedVideo("Default")) {
                    Chartboost.showRewardedVideo("Default");
                } else {
                    listener.onFailed("Error displaying rewarded ad");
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
