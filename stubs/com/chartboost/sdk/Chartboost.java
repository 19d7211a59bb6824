/*
 * State is static: each cache callback adds its location once and each show removes it, so one
 * cache allows one show. The delegate is read when a call is made, so a later setDelegate does not
 * redirect callbacks still pending.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import standin.Placeholder;

/**
 * Stand-in for Chartboost's SDK entry point (no real SDK): keeps the delegate and the activity it was
 * started with; caching an interstitial or rewarded video reports didCache... on the main looper (or
 * didFailToLoad... only after a test's call to setFailLoads); showing a cached one puts up a
 * full-screen placeholder box with the word "Ad" and reports didDisplay...; closing the box reports
 * didComplete... (rewarded), didDismiss... and didClose....
 */
public final class Chartboost {

    /** Whether the user agreed to behavioral ads. */
    public enum CBPIDataUseConsent {
        YES_BEHAVIORAL, NO_BEHAVIORAL
    }

    private static final int REWARD = 1;

    private static ChartboostDelegate delegate;
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static final Set<String> cachedInterstitials = new HashSet<>();
    private static final Set<String> cachedRewardedVideos = new HashSet<>();
    private static boolean failLoads;

    private Chartboost() {
    }

    public static void setActivityCallbacks(boolean enabled) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent dataUseConsent) {
    }

    /**
     * Ignores the app ID and signature, which the real SDK needs to start; only the activity is
     * kept.
     */
    public static void startWithAppId(Activity current, String appId, String appSignature) {
        activity = new WeakReference<>(current);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void onCreate(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void onStart(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void setActivityAttrs(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void onResume(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void onPause(Activity current) {
    }

    public static void onDestroy(Activity current) {
        if (activity.get() == current) {
            activity = new WeakReference<>(null);
        }
    }

    public static void cacheInterstitial(final String location) {
        final ChartboostDelegate target = delegate;
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (target == null) return;
            if (fail) {
                target.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                cachedInterstitials.add(location);
                target.didCacheInterstitial(location);
            }
        });
    }

    public static void showInterstitial(final String location) {
        final ChartboostDelegate target = delegate;
        Activity current = activity.get();
        if (target == null || current == null || !cachedInterstitials.remove(location)) return;
        Placeholder.showInterstitial(current, () -> {
            target.didDismissInterstitial(location);
            target.didCloseInterstitial(location);
        });
        target.didDisplayInterstitial(location);
    }

    public static void cacheRewardedVideo(final String location) {
        final ChartboostDelegate target = delegate;
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (target == null) return;
            if (fail) {
                target.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                cachedRewardedVideos.add(location);
                target.didCacheRewardedVideo(location);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewardedVideos.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        final ChartboostDelegate target = delegate;
        Activity current = activity.get();
        if (target == null || current == null || !cachedRewardedVideos.contains(location)
                || !target.shouldDisplayRewardedVideo(location)) return;
        cachedRewardedVideos.remove(location);
        Placeholder.showInterstitial(current, () -> {
            target.didCompleteRewardedVideo(location, REWARD);
            target.didDismissRewardedVideo(location);
            target.didCloseRewardedVideo(location);
        });
        target.didDisplayRewardedVideo(location);
    }

    /** For tests: makes every later cache request fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
