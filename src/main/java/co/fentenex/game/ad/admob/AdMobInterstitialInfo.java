/*
 * Carries a loaded AdMob interstitial from requestAd to showAd inside the AdItem handed to the
 * caller.
 */
package co.fentenex.game.ad.admob;

import co.fentenex.game.ad.provider.AdItem;

import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialInfo extends AdItem {
    private final InterstitialAd interstitialAd;

    /**
     * Package-private, so only code in this package creates these items.
     */
    AdMobInterstitialInfo(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
