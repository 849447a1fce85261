/*
 * Describes one zone as one provider serves it: the provider name that picks the provider, the
 * provider's own zone id, and string options read through typed getters that take a default.
 */
package co.abrtech.game.core.response.ad;

import java.util.Map;

/**
 * A zone as one provider serves it. Options are strings; a missing or unreadable option gives the
 * caller's default.
 */
public class ZoneProviderInfo {
    private String provider;
    private String providerZoneId;
    private Map<String, String> options;

    public ZoneProviderInfo(String provider, String providerZoneId, Map<String, String> options) {
        this.provider = provider;
        this.providerZoneId = providerZoneId;
        this.options = options;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderZoneId() {
        return providerZoneId;
    }

    public String getOption(String name, String defaultValue) {
        // A null map and an absent key both give the default, but a key that is present with a
        // null value returns null.
        if (options == null || !options.containsKey(name)) {
            return defaultValue;
        }
        return options.get(name);
    }

    public int getOptionInt(String name, int defaultValue) {
        try {
            // A missing option passes null to parseInt, which throws NumberFormatException, so
            // missing and non-numeric values both give the default; e.g. "12" gives 12 and "x"
            // gives defaultValue.
            return Integer.parseInt(getOption(name, null));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getOptionBoolean(String name, boolean defaultValue) {
        String value = getOption(name, null);
        // Only a missing option gives the default. Any present value other than "true" in any case
        // reads as false, e.g. "yes" is false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
