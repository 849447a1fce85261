/*
 * Stand-in for Google Mobile Ads: a name AdMobAdProvider.REQUIRED_CLASSES checks for, nothing more.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
