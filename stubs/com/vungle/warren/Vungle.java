package com.vungle.warren;

import android.content.Context;
import android.content.Intent;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.Placeholder;

/**
 * Stand-in for Vungle's SDK entry point (no real SDK): init reports onSuccess on the main looper;
 * loadAd reports onAdLoad (or onError only after a test's call to setFailLoads); playAd of a loaded
 * placement starts the SDK's own AdActivity, which shows a placeholder box with the word "Ad" and
 * reports onAdStart; closing it reports onAdEnd (completed, not clicked).
 */
public final class Vungle {

    /** The user's consent to personalised ads. */
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    private static Context appContext;
    private static boolean failLoads;
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, PlayAdCallback> playing = new HashMap<>();

    private Vungle() {
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void init(String appId, final Context context, final InitCallback callback) {
        Placeholder.post(() -> {
            appContext = context.getApplicationContext();
            callback.onSuccess();
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (fail) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return isInitialized() && loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        if (!canPlayAd(placementId)) {
            callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            return;
        }
        loaded.remove(placementId);
        playing.put(placementId, callback);
        appContext.startActivity(new Intent(appContext, AdActivity.class)
                .putExtra(AdActivity.PLACEMENT, placementId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** AdActivity shows the placement's ad. */
    static void onStart(String placementId) {
        PlayAdCallback callback = playing.get(placementId);
        if (callback != null) callback.onAdStart(placementId);
    }

    /** AdActivity closed the placement's ad. */
    static void onEnd(String placementId) {
        PlayAdCallback callback = playing.remove(placementId);
        if (callback != null) callback.onAdEnd(placementId, true, false);
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
