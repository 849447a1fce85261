/*
 * Holds the current config and, through java.util.Observable, tells registered observers whenever
 * it is replaced.
 */
package co.abrtech.game.core.manager;

import co.abrtech.game.core.response.ConfigResponse;

import java.util.Observable;

/**
 * Holds the config. Replacing it notifies the observers.
 */
public class ConfigManager extends Observable {
    private ConfigResponse config;

    /**
     * The constructor notifies no one, so observers only see later setConfig calls.
     */
    public ConfigManager(ConfigResponse config) {
        this.config = config;
    }

    public ConfigResponse getConfig() {
        return config;
    }

    public void setConfig(ConfigResponse config) {
        this.config = config;
        // notifyObservers does nothing unless setChanged was called first; observers receive the
        // new config as the argument.
        setChanged();
        notifyObservers(config);
    }
}
