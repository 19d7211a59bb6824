package com.mopub.common;

/** Stand-in for MoPub's MoPubReward (no real SDK): the reward a completed rewarded video earns. */
public class MoPubReward {
    private MoPubReward() {
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward();
    }
}
