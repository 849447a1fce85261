/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads.rewarded;

/**
 * The reward a watched ad earns; the project reads nothing of it.
 */
public class RewardItem {
}
