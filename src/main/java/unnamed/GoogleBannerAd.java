package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AdClientView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * Puts a Google banner into a screen's banner container; when Google has no ad, an AdClient banner
 * for the app's placement takes its place. The banner placed last follows the activity's lifecycle
 * through LifecycleHelper.
 */
public final class GoogleBannerAd {
    private static AdView googleBanner;
    private static AdClientView fallbackBanner;

    private GoogleBannerAd() {
    }

    public static void loadBannerWithFallback(final Activity activity, final RelativeLayout container) {
        final AdConfig config = AdConfig.load(activity);
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(config.getBannerPlacement());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.removeView(adView);
                adView.destroy();
                AdClientView fallback = new AdClientView(activity);
                HashMap<ParamsType, Object> params = new HashMap<>();
                params.put(ParamsType.AD_PLACEMENT_KEY, config.getBannerFallbackPlacement());
                params.put(ParamsType.ADTYPE, AdType.BANNER_320X50.toString());
                fallback.setConfiguration(params);
                container.addView(fallback, bannerParams());
                fallback.load();
                place(null, fallback);
            }
        });
        container.addView(adView, bannerParams());
        adView.loadAd(new AdRequest.Builder().build());
        place(adView, null);
    }

    private static RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    private static void place(AdView google, AdClientView fallback) {
        googleBanner = google;
        fallbackBanner = fallback;
    }

    static void resume() {
        if (googleBanner != null) googleBanner.resume();
        if (fallbackBanner != null) fallbackBanner.resume();
    }

    static void pause() {
        if (googleBanner != null) googleBanner.pause();
        if (fallbackBanner != null) fallbackBanner.pause();
    }

    static void destroy() {
        if (googleBanner != null) googleBanner.destroy();
        if (fallbackBanner != null) fallbackBanner.destroy();
        place(null, null);
    }
}
