package com.adcolony.sdk;

/**
 * Stand-in for AdColony's reward (no real SDK): handed to the reward listener when a shown ad completes.
 */
public class AdColonyReward {
    AdColonyReward() {
    }
}
