package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the ad mediation SDK's granted reward; the game reads nothing from it.
 */
public class MMAdReward {
}
