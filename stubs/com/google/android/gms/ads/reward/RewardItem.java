package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem (no real SDK): the reward a rewarded video grants.
 */
public class RewardItem {
}
