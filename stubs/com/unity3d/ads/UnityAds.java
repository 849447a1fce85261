/*
 * Stand-in for Unity Ads 3.x, which no registry here serves. Results are delivered on the main
 * looper after the call returns. Once initialized, every non-empty placement is ready. A show
 * starts, then finishes COMPLETED, or SKIPPED when the game's activity is finishing as the ad
 * ends; a placement that is not ready finishes with ERROR. The SDK's state lasts as long as the
 * app's process: a new application starts it afresh.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    /**
     * This stub has only two states; the real PlacementState also has DISABLED, WAITING and
     * NO_FILL.
     */
    public enum PlacementState {
        READY, NOT_AVAILABLE
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    /**
     * The real UnityAdsError has many more values than SHOW_ERROR, such as NOT_INITIALIZED and
     * INTERNAL_ERROR.
     */
    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static final class Process {
        final Application application = ActivityThread.currentApplication();
        String gameId;
        final List<IUnityAdsListener> listeners = new ArrayList<>();
    }

    private static Process process;

    private static Process process() {
        if (process == null || process.application != ActivityThread.currentApplication()) {
            process = new Process();
        }
        return process;
    }

    public static void initialize(Activity activity, String gameId) {
        process().gameId = gameId;
    }

    public static boolean isInitialized() {
        return process().gameId != null;
    }

    public static void addListener(IUnityAdsListener listener) {
        process().listeners.add(listener);
    }

    public static PlacementState getPlacementState(String placementId) {
        // Here readiness needs only initialize and a non-empty id; the real SDK marks a placement
        // ready once content has loaded for it.
        return isInitialized() && placementId != null && !placementId.isEmpty()
                ? PlacementState.READY : PlacementState.NOT_AVAILABLE;
    }

    public static boolean isReady(String placementId) {
        return getPlacementState(placementId) == PlacementState.READY;
    }

    public static void show(final Activity activity, final String placementId) {
        final boolean ready = isReady(placementId);
        final List<IUnityAdsListener> listeners = new ArrayList<>(process().listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : listeners) {
                if (!ready) {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.ERROR);
                    continue;
                }
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId,
                        activity.isFinishing() ? FinishState.SKIPPED : FinishState.COMPLETED);
            }
        });
    }
}
