/*
 * Top-level config object; its only content is the ad section that holds the per-provider entries.
 */
package co.abrtech.game.core.response;

import co.abrtech.game.core.response.ad.AdConfigResponse;

public class ConfigResponse {
    private AdConfigResponse adConfig;

    public ConfigResponse(AdConfigResponse adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfigResponse getAdConfig() {
        return adConfig;
    }
}
