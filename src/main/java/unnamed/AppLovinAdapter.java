/*
 * Creates an AppLovin banner view, for the 320x50 format only, and starts loading it. getWrapper
 * obtains the SDK instance for the given key and builds the view for the zone. It sizes the view
 * in pixels from the format's dp dimensions and attaches one AppLovinBannerAdapter for load,
 * display, click and view events. The returned anonymous wrapper passes pause, resume and destroy
 * on to the view.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinAdapter {

    public static ViewWebAd getWrapper(final Context context, AbstractAdClientView originalView, final AdType adType, String sdkKeyValue, String zoneId) throws Exception {
        ViewWebAd result = null;
        AppLovinAdSize appLovinAdSize;
        // Any other format logs an error and leaves the size null, so the method returns null
        // without touching the AppLovin SDK.
        if (adType == AdType.BANNER_320X50) {
            appLovinAdSize = AppLovinAdSize.BANNER;
        } else {
            AdClientLog.e("AdClientSDK", "Applovin doesn't support specified format", null);
            appLovinAdSize = null;
        }
        if (appLovinAdSize != null) {
            final AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKeyValue, new AppLovinNetworkProvider.AppLovinSdkSettings2(context), context);
            final AppLovinAdView appLovinAdView = new AppLovinAdView(sdk, appLovinAdSize, zoneId, context);
            // The format's width and height are in dp and are converted to pixels, so 320x50 on a
            // density-2 screen is laid out at about 640x100 pixels.
            appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(context, adType.getWidth()), AppLovinSdkUtils.dpToPx(context, adType.getHeight())));
            // One listener object receives all four callback kinds, so load, display, click and
            // view events all reach the same client view.
            final AppLovinBannerAdapter listener = new AppLovinBannerAdapter(originalView);
            appLovinAdView.setAdLoadListener(listener);
            appLovinAdView.setAdDisplayListener(listener);
            appLovinAdView.setAdClickListener(listener);
            appLovinAdView.setAdViewEventListener(listener);
            appLovinAdView.loadNextAd();
            result = new ViewWebAd(appLovinAdView) {

                @Override
        public void pause() {
            if (appLovinAdView != null) {
                appLovinAdView.pause();
            }
        }

                @Override
        public void resume() {
            if (appLovinAdView != null) {
                appLovinAdView.resume();
            }
        }

                @Override
        public void destroy() {
            if (appLovinAdView != null) {
                appLovinAdView.destroy();
            }
        }
            };
        }
        return result;
    }
}
