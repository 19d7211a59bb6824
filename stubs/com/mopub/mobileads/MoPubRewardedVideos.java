package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.Placeholder;

/**
 * Stand-in for MoPub's MoPubRewardedVideos (no real SDK): a load reports onRewardedVideoLoadSuccess
 * on the main looper; showing puts up a placeholder box with the word "Ad" on the activity given to
 * MoPub.onCreate and reports started, and closing the box completes the video: the reward, then
 * closed.
 */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    private MoPubRewardedVideos() {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        Placeholder.post(() -> {
            loaded.add(adUnitId);
            if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        Activity activity = MoPub.getActivity();
        if (!loaded.contains(adUnitId) || activity == null) {
            if (listener != null) listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        loaded.remove(adUnitId);
        final MoPubRewardedVideoListener shown = listener;
        Placeholder.showInterstitial(activity, () -> {
            if (shown == null) return;
            shown.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("reward", 1));
            shown.onRewardedVideoClosed(adUnitId);
        });
        if (shown != null) shown.onRewardedVideoStarted(adUnitId);
    }
}
