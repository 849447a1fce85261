/*
 * Stand-in for the Tapsell Plus SDK, which no registry here serves. Results are delivered on the
 * main looper after the call returns. A zone shows what was last requested for it, once; a zone
 * requested as rewarded video gives the reward.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class TapsellPlus {
    private static String appKey;
    /**
     * Zones requested and not yet shown, to whether the request was for rewarded video.
     */
    private static final Map<String, Boolean> requested = new HashMap<>();

    /**
     * The stand-in writes no log, so the level changes nothing.
     */
    public static void setDebugMode(int level) {
    }

    public static void initialize(Application application, String appKey) {
        TapsellPlus.appKey = appKey;
    }

    private static String requestError(String zoneId) {
        if (appKey == null || appKey.isEmpty()) {
            return "TapsellPlus is not initialized";
        }
        return zoneId == null || zoneId.isEmpty() ? "zone id is empty" : null;
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, false, callback);
    }

    public static void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, true, callback);
    }

    private static void request(final String zoneId, final boolean rewarded, final AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = requestError(zoneId);
            if (error != null) {
                callback.error(error);
                return;
            }
            requested.put(zoneId, rewarded);
            callback.response();
        });
    }

    public static void showAd(Activity activity, final String zoneId, final AdShowListener listener) {
        final Boolean rewarded = requested.remove(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewarded == null) {
                listener.onError("no ad requested for zone " + zoneId);
                return;
            }
            listener.onOpened();
            if (rewarded) {
                listener.onRewarded();
            }
            listener.onClosed();
        });
    }

    /**
     * A filled banner is added to the container at its type's size.
     */
    public static void showBannerAd(final Activity activity, final ViewGroup container, final String zoneId,
                                    final TapsellPlusBannerType type, final AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = requestError(zoneId);
            if (error != null) {
                callback.error(error);
                return;
            }
            container.addView(new View(activity), new ViewGroup.LayoutParams(
                    dp(activity, type.width), dp(activity, type.height)));
            callback.response();
        });
    }

    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
