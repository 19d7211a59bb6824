/*
 * Places a Google banner, centred, in the given container and starts its load, keeping the view in
 * a per-activity map. If Google reports a failed load, the listener takes the Google view out,
 * destroys it and puts an AdClient banner in the same container under the fallback placement. The
 * two maps are the state shared with the static lifecycle methods. Those methods look up whichever
 * activity ContextHolder reports at that moment, so they reach only that activity's banners.
 */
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
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts a Google banner into a screen's banner container; when Google has no ad, an AdClient banner
 * for the app's placement takes its place. Each banner is kept with the activity it was placed in,
 * and follows that activity's lifecycle through LifecycleHelper, which each activity calls right after
 * the matching super call (so ContextHolder has just seen that activity).
 */
public final class GoogleBannerAd {
    /**
     * Keyed by activity, so an activity has at most one entry; a second load for the same activity
     * replaces the earlier entry.
     */
    private static final Map<Activity, AdView> googleBanners = new WeakHashMap<>();
    /**
     * Filled only from the failure listener, after the Google entry for that activity has been
     * removed.
     */
    private static final Map<Activity, AdClientView> fallbackBanners = new WeakHashMap<>();

    private GoogleBannerAd() {
    }

    public static void loadBannerWithFallback(final Activity activity, final RelativeLayout container) {
        ContextHolder.init(activity.getApplication());
        final AdConfig config = AdConfig.load(activity);
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(config.getBannerPlacement());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Google view leaves the container, is destroyed and is dropped from its map
                // before the fallback is built, so later resume, pause or destroy calls never
                // reach a destroyed view.
                container.removeView(adView);
                adView.destroy();
                googleBanners.remove(activity);
                AdClientView fallback = new AdClientView(activity);
                HashMap<ParamsType, Object> params = new HashMap<>();
                params.put(ParamsType.AD_PLACEMENT_KEY, config.getBannerFallbackPlacement());
                // The fallback always asks for the 320x50 banner type, as its string name.
                params.put(ParamsType.ADTYPE, AdType.BANNER_320X50.toString());
                fallback.setConfiguration(params);
                container.addView(fallback, bannerParams());
                fallback.load();
                fallbackBanners.put(activity, fallback);
            }
        });
        // The view is attached before its load starts; the failure listener's removeView expects
        // it to be in this container.
        container.addView(adView, bannerParams());
        adView.loadAd(new AdRequest.Builder().build());
        googleBanners.put(activity, adView);
    }

    /**
     * Each view gets its own new params object rather than sharing one instance.
     */
    private static RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Both maps are checked because, once a load has failed, the activity holds a fallback instead
     * of a Google banner.
     */
    static void resume() {
        AdView google = googleBanners.get(ContextHolder.getLifecycleActivity());
        if (google != null) google.resume();
        AdClientView fallback = fallbackBanners.get(ContextHolder.getLifecycleActivity());
        if (fallback != null) fallback.resume();
    }

    static void pause() {
        AdView google = googleBanners.get(ContextHolder.getLifecycleActivity());
        if (google != null) google.pause();
        AdClientView fallback = fallbackBanners.get(ContextHolder.getLifecycleActivity());
        if (fallback != null) fallback.pause();
    }

    static void destroy() {
        // remove rather than get, so a destroyed banner leaves the map and a second destroy call
        // finds nothing.
        AdView google = googleBanners.remove(ContextHolder.getLifecycleActivity());
        if (google != null) google.destroy();
        AdClientView fallback = fallbackBanners.remove(ContextHolder.getLifecycleActivity());
        if (fallback != null) fallback.destroy();
    }
}
