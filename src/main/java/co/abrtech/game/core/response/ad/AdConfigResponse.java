/*
 * Ad section of the config: a map from provider name to that provider's key and default options.
 */
package co.abrtech.game.core.response.ad;

import java.util.Map;

public class AdConfigResponse {
    /**
     * Keyed by provider name.
     */
    private Map<String, AdProviderResponse> providers;

    /**
     * The map is kept by reference, so later changes the caller makes to it show through
     * getProviders.
     */
    public AdConfigResponse(Map<String, AdProviderResponse> providers) {
        this.providers = providers;
    }

    public Map<String, AdProviderResponse> getProviders() {
        return providers;
    }
}
