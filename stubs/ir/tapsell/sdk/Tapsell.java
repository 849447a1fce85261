/*
 * Stand-in for the Tapsell SDK, which no registry here serves. Results are delivered on the main
 * looper after the call returns. What the real SDK learns from its server is taken from the input:
 * a zone whose id contains "video" serves rewarded video; a video counts as skipped when the
 * game's activity is finishing as the ad ends. A show opens the SDK's ad screen with an intent
 * (action SHOW_AD) that carries the zone, the ad id, the cache type and the show options.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.models.b;

import java.util.HashMap;
import java.util.Map;

public class Tapsell {
    public static final String SHOW_AD = "ir.tapsell.sdk.SHOW_AD";

    private static String appKey;
    /**
     * Ads handed out and not yet shown: ad id to its cache type.
     */
    private static final Map<String, b> ads = new HashMap<>();
    private static int lastAdId;

    public static void initialize(Application application, String appKey) {
        Tapsell.appKey = appKey;
    }

    /**
     * Why a request for the zone fails, or null when it is filled.
     */
    public static String requestError(String zoneId) {
        if (appKey == null || appKey.isEmpty()) {
            return "Tapsell is not initialized";
        }
        return zoneId == null || zoneId.isEmpty() ? "zone id is empty" : null;
    }

    public static void requestAd(Context context, final String zoneId, final TapsellAdRequestOptions options,
                                 final TapsellAdRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = requestError(zoneId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            String adId = zoneId + "-" + (++lastAdId);
            ads.put(adId, options.cacheType);
            listener.onAdAvailable(adId);
        });
    }

    public static void showAd(final Activity activity, final String zoneId, final String adId,
                              TapsellShowOptions options, final TapsellAdShowListener listener) {
        final b cacheType = ads.remove(adId);
        if (cacheType != null) {
            activity.startActivity(new Intent(SHOW_AD)
                    .putExtra("zoneId", zoneId)
                    .putExtra("adId", adId)
                    .putExtra("cacheType", cacheType.name())
                    .putExtra("rotationMode", options.rotationMode)
                    .putExtra("immersiveMode", options.immersiveMode)
                    .putExtra("backDisabled", options.backDisabled)
                    .putExtra("showDialog", options.showDialog)
                    .putExtra("warnBackPressedDialogMessage", options.warnBackPressedDialogMessage)
                    .putExtra("warnBackPressedDialogPositiveButtonText", options.warnBackPressedDialogPositiveButtonText)
                    .putExtra("warnBackPressedDialogNegativeButtonText", options.warnBackPressedDialogNegativeButtonText));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cacheType == null) {
                listener.onError("no ad to show: " + adId);
                return;
            }
            listener.onOpened();
            listener.onClosed();
            if (zoneId.contains("video")) {
                listener.onRewarded(!activity.isFinishing());
            }
        });
    }
}
