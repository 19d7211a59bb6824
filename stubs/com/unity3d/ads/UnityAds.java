package com.unity3d.ads;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for Unity Ads' SDK entry point (no real SDK): initialize reports onUnityAdsReady on the main
 * looper for the placement last asked about (or onUnityAdsError only after a test's call to
 * setFailLoads, which also keeps isReady false); show puts up a full-screen placeholder box with the
 * word "Ad" and reports onUnityAdsStart, and closing the box reports onUnityAdsFinish(COMPLETED). Events
 * go to the one listener set last.
 */
public final class UnityAds {

    /** How a shown ad ended. */
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    /** Why the SDK could not serve. */
    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean showing;
    private static boolean failLoads;
    private static String lastPlacementId;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** A placement is ready once the SDK is initialized and no ad is on screen. */
    public static boolean isReady(String placementId) {
        lastPlacementId = placementId;
        return initialized && !showing && !failLoads;
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (fail) {
                if (listener != null) listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No fill for game");
                return;
            }
            initialized = true;
            if (listener != null) listener.onUnityAdsReady(lastPlacementId);
        });
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener target = listener;
        if (!isReady(placementId)) {
            if (target != null) target.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready");
            return;
        }
        showing = true;
        Placeholder.showInterstitial(activity, () -> {
            showing = false;
            if (target != null) target.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
        if (target != null) target.onUnityAdsStart(placementId);
    }

    /** For tests: makes placements never ready and initialization fail (true), or serve again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
