package com.adcolony.sdk;

/**
 * Stand-in for AdColony's reward (no real SDK): handed to the reward listener when a shown ad closes;
 * success tells whether the ad was watched to the end.
 */
public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
