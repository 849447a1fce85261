/*
 * Wraps android.util.Log so that debug output follows the log level set for the AbrGame tag, while
 * errors are always written.
 */
package co.abrtech.game.core.helper;

import android.util.Log;

/**
 * Debug lines are written only while logging is enabled for the "AbrGame" tag; errors always.
 */
public class LogHelper {
    private static final String TAG = "AbrGame";

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * The check uses the fixed AbrGame tag, not the caller's tag; the caller's tag only labels the
     * line.
     */
    public static void d(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
