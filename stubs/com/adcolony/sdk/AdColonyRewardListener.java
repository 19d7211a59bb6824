package com.adcolony.sdk;

/**
 * Stand-in for AdColony's reward listener (no real SDK).
 */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
