/*
 * Bundles what showAd needs: the ad type, the zone that routes the request to a provider, and the
 * item requestAd loaded.
 */
package co.fentenex.game.ad.provider;

import co.abrtech.game.core.response.ad.ZoneProviderInfo;

/**
 * A request to show the ad that requestAd loaded for a zone.
 */
public class AdRequest2 {
    private final String adType;
    private final ZoneProviderInfo zoneInfo;
    private final AdItem adItem;
    private boolean shown;

    /**
     * The item may be AdItem.empty() or an item from another provider; the tests show providers
     * answer such items with a show error, and this class does not check it.
     */
    public AdRequest2(String adType, ZoneProviderInfo zoneInfo, AdItem adItem) {
        this.adType = adType;
        this.zoneInfo = zoneInfo;
        this.adItem = adItem;
    }

    public String getAdType() {
        return adType;
    }

    public ZoneProviderInfo getZoneInfo() {
        return zoneInfo;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public void markShown() {
        shown = true;
    }
}
