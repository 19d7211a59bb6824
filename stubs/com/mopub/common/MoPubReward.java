package com.mopub.common;

/** Stand-in for MoPub's MoPubReward (no real SDK): the reward a completed rewarded video earns. */
public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }
}
