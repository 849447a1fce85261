/*
 * Carries the ad id Tapsell returned for a zone from requestAd to showAd; the tests show the same
 * id is refused on a second show.
 */
package co.fentenex.game.ad.tapsell;

import co.fentenex.game.ad.provider.AdItem;

/**
 * A loaded Tapsell ad: the id the SDK handed for the zone.
 */
public class TapsellAd extends AdItem {
    private final String adId;

    TapsellAd(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
