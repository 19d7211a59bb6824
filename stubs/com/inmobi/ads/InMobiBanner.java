package com.inmobi.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for InMobi's banner InMobiBanner (no real SDK): load() fills it with a placeholder box
 * with the word "Ad" and reports onAdLoadSucceeded on the main looper; a tap on the box reports
 * onUserLeftApplication. Only a test's call to setFailLoads makes loads report onAdLoadFailed.
 */
public class InMobiBanner extends FrameLayout {
    private static boolean failLoads;

    private final long placementId;
    private BannerAdListener listener;

    public enum AnimationType {
        ANIMATION_OFF, ROTATE_HORIZONTAL_AXIS
    }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setEnableAutoRefresh(boolean autoRefresh) {
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill for placement " + placementId));
                return;
            }
            removeAllViews();
            addView(Placeholder.box(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            getChildAt(0).setOnClickListener(v -> listener.onUserLeftApplication(this));
            listener.onAdLoadSucceeded(this);
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
