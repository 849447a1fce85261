/*
 * Carries a loaded AdMob rewarded ad from requestAd to showAd as the caller's AdItem.
 */
package co.fentenex.game.ad.admob;

import co.fentenex.game.ad.provider.AdItem;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobRewardedInfo extends AdItem {
    private final RewardedAd rewardedAd;

    /**
     * Package-private, so only this package wraps loaded rewarded ads.
     */
    AdMobRewardedInfo(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }
}
