/*
 * Keeps the running application in a static field so providers can reach it without being handed a
 * context.
 */
package co.abrtech.game.core;

import android.app.Application;

/**
 * The game's application. Providers that initialize their SDK with the application read it from
 * getInstance().
 */
public class AbrApplication extends Application {
    /**
     * Null until onCreate runs, so it must be read only after the application has been created.
     */
    private static AbrApplication instance;

    public static AbrApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
