/*
 * One provider's entry in the config: the key its SDK is initialized with and a map of default
 * options.
 */
package co.abrtech.game.core.response.ad;

import java.util.Map;

public class AdProviderResponse {
    /**
     * The app key the provider's SDK is initialized with.
     */
    private String key;
    private Map<String, String> defaultOptions;

    /**
     * Both values may be null, and nothing here checks them; the tests build an entry with a null
     * key to leave Unity uninitialized.
     */
    public AdProviderResponse(String key, Map<String, String> defaultOptions) {
        this.key = key;
        this.defaultOptions = defaultOptions;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getDefaultOptions() {
        return defaultOptions;
    }
}
