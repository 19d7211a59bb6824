/*
 * Creates a StartApp banner sized in pixels from the format, with a StartAppBannerListener. A
 * separate StartAppAd is created only so that pause and resume can be passed on to it. The 120x600
 * and 300x250 formats are rejected with a logged error and a null result. No load is called on the
 * banner in this method.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class StartAppAdapter {
    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView clientView, final AdType adType) throws Exception {
        ViewWebAd result;
        if (adType == AdType.BANNER_120X600 || adType == AdType.BANNER_300X250) {
            AdClientLog.e("AdClientSDK", "StartApp doesn't support specified format", null);
            result = null;
        } else {
            final StartAppAd startAppAd = new StartAppAd(context);
            final Banner banner = new Banner(context, new StartAppBannerListener(clientView));
            // Both dimensions go through dpToPx, so a 320x50 format at density 2 becomes 640x100
            // pixels.
            banner.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(adType.getWidth(), context), dpToPx(adType.getHeight(), context)));
            result = new ViewWebAd(banner) {
                @Override
                public void pause() {
                    if (startAppAd != null) {
                        startAppAd.onPause();
                    }
                }

                @Override
                public void resume() {
                    if (startAppAd != null) {
                        startAppAd.onResume();
                    }
                }
            };
        }
        return result;
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 90 dp at density
     * 1.33 gives 119.7, plus 0.5 is 120.2, so the result is 120 rather than the 119 that
     * truncation alone would give.
     */
    private static int dpToPx(int dp, Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }
}
