/*
 * Adapts the TapsellPlus SDK to the AdProvider contract. showAd needs only the zone id, so
 * requestAd reports success with an empty AdItem and returns no ad handle. Banners are placed into
 * a new, centred FrameLayout that is handed to the caller when the SDK responds. initialize keeps
 * the newest response and starts the SDK once a first attempt succeeds.
 */
package co.fentenex.game.ad.tapsellplus;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProvider;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.helper.LogHelper;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

public class TapsellPlusAdProvider extends AdProvider {
    private static final String logTag = "TapsellPlusAdProvider";
    public static final String providerName = "TapsellPlus";
    public static final String requiredClasses[] = {"ir.tapsell.plus.TapsellPlus", "ir.tapsell.plus.AdShowListener", "ir.tapsell.plus.AdRequestCallback", "ir.tapsell.plus.TapsellPlusBannerType"};
    /**
     * Stays false if SDK initialization throws, so a later initialize call retries.
     */
    private boolean initialized = false;

    @Override
    public void showAd(Activity activity, final AdRequest2 request, final AdListener2 listener) {
        ZoneProviderInfo zone = request.getZoneInfo();
        TapsellPlus.showAd(activity, zone.getProviderZoneId(), new AdShowListener() {
            public void onOpened() {
                listener.onShown();
            }

            // Close and reward are forwarded as separate events, with no check of the ad type.
            public void onClosed() {
                listener.onClosed(request);
            }

            public void onError(String s) {
                listener.onShowError(0, s);
            }

            public void onRewarded() {
                listener.onRewarded(request);
            }
        });
    }

    @Override
    public void initialize(Activity activity, AdProviderResponse response) {
        synchronized (this) {
            setResponse(response);
            if (!initialized) {
                try {
                    // SDK debug mode is turned on only when the app's own logging is enabled.
                    if (LogHelper.isEnabled()) {
                        TapsellPlus.setDebugMode(2);
                    }
                    // Passes the activity's Application rather than the activity itself.
                    TapsellPlus.initialize(activity.getApplication(), response.getKey());
                    initialized = true;
                } catch (Exception e) {
                    LogHelper.e(logTag, "Failed to initialize", e);
                    // Left false so the next initialize call tries again; the exception is logged,
                    // not rethrown.
                    initialized = false;
                }
            }
        }
    }

    @Override
    public void requestAd(Activity activity, String adType, ZoneProviderInfo zone, final RequestCallback callback) {
        // One callback serves both request kinds, and only the no-argument response() reports a
        // load.
        final AdRequestCallback adRequestCallback = new AdRequestCallback() {
            public void response(String tapsellResponseId) {

            }

            public void response() {
                callback.onLoaded(AdItem.empty());
            }

            @Override
            public void error(String message) {
                callback.onFailed(0, message);
            }
        };

        // Ad types are matched by exact string, and only these two start a request.
        if (adType.equals("Interstitial")) {
            TapsellPlus.requestInterstitial(activity, zone.getProviderZoneId(), adRequestCallback);
        } else if (adType.equals("RewardedVideo")) {
            TapsellPlus.requestRewardedVideo(activity, zone.getProviderZoneId(), adRequestCallback);
        }
    }

    @Override
    public void loadBanner(Activity activity, String adType, ZoneProviderInfo zone, final BannerCallback callback) {
        TapsellPlusBannerType bannerType;
        final FrameLayout frameLayout = new FrameLayout(activity);
        // The container is made up front and sized to wrap its content, centred, so that this same
        // view can be returned from the SDK callback.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // A missing option yields the 320x50 name; a value that is not a TapsellPlusBannerType
        // constant name makes valueOf throw and falls back to 320x50.
        String size = zone.getOption("size", TapsellPlusBannerType.BANNER_320x50.toString());
        try {
            bannerType = TapsellPlusBannerType.valueOf(size);
        } catch (Exception e) {
            bannerType = TapsellPlusBannerType.BANNER_320x50;
        }
        TapsellPlus.showBannerAd(activity, frameLayout, zone.getProviderZoneId(),
                bannerType, new AdRequestCallback() {

            // Success hands over the container, not an SDK view.
            public void response() {
                callback.onLoaded(frameLayout);
            }

            @Override
            public void error(String s) {
                callback.onFailed(0, s);
            }

            public void response(String s) {

            }
        });
    }


    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
