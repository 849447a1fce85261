/*
 * Adapts the Tapsell SDK to the AdProvider contract. requestAd asks the SDK for an ad in a zone
 * and wraps the returned id in a TapsellAd. showAd later unpacks that id and passes it back to the
 * SDK, together with show options read from the zone's "s-" options. Zone options prefixed "r-"
 * shape the request, and banners are built separately with their own listener. initialize starts
 * the SDK at most once per instance, while both initialize and refresh replace the stored
 * response.
 */
package co.fentenex.game.ad.tapsell;

import android.app.Activity;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.InterstitialCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProvider;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.AbrApplication;
import co.abrtech.game.core.helper.LogHelper;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

public class TapsellAdProvider extends AdProvider {
    private static final String logTag = "TapsellAdProvider";
    public static final String providerName = "Tapsell";
    public static final String requiredClasses[] = {"ir.tapsell.sdk.Tapsell", "ir.tapsell.sdk.TapsellAdRequestListener"};
    /**
     * Set once the SDK initialize call has been made and never reset to false, so later initialize
     * calls only swap the response.
     */
    private boolean initialized = false;

    /**
     * A zone without the "r-CacheType" option gets the default 1, so requests are cached unless
     * the zone says otherwise.
     */
    private TapsellAdRequestOptions buildRequestOptions(ZoneProviderInfo zone) {
        // 1 = cached, 2 = streamed, anything else is unknown
        int cacheType = zone.getOptionInt("r-CacheType", 1);
        ir.tapsell.sdk.models.b requestCacheType;
        if (cacheType == 1) {
            requestCacheType = TapsellAdRequestOptions.CACHE_TYPE_CACHED;
        } else if (cacheType == 2) {
            requestCacheType = TapsellAdRequestOptions.CACHE_TYPE_STREAMED;
        } else {
            requestCacheType = ir.tapsell.sdk.models.b.UNKNOWN;
        }
        return new TapsellAdRequestOptions(requestCacheType);
    }

    /**
     * Each missing zone key keeps the default passed here, so a zone with no options gets rotation
     * mode 3, every flag false and null dialog texts.
     */
    private TapsellShowOptions buildShowOptions(ZoneProviderInfo zone) {
        TapsellShowOptions showOptions = new TapsellShowOptions();
        showOptions.setRotationMode(zone.getOptionInt("s-RotationMode", 3));
        showOptions.setImmersiveMode(zone.getOptionBoolean("s-ImmersiveMode", false));
        showOptions.setBackDisabled(zone.getOptionBoolean("s-BackDisabled", false));
        showOptions.setShowDialog(zone.getOptionBoolean("s-ShowDialog", false));
        showOptions.setWarnBackPressedDialogMessage(zone.getOption("s-WarnBackPressedDialogMessage", null));
        showOptions.setWarnBackPressedDialogPositiveButtonText(zone.getOption("s-WarnBackPressedDialogPositiveButtonText", null));
        showOptions.setWarnBackPressedDialogNegativeButtonText(zone.getOption("s-WarnBackPressedDialogNegativeButtonText", null));
        return showOptions;
    }

    @Override
    public void showAd(final Activity activity, final AdRequest2 request, final AdListener2 listener) {
        // The item must be the TapsellAd made by requestAd, because only it carries the SDK ad id;
        // any other item, including null, is reported as show error 1 without calling the SDK.
        AdItem ad = request.getAdItem();
        if (!(ad instanceof TapsellAd)) {
            listener.onShowError(1, "bad ad info");
            return;
        }
        String adId = ((TapsellAd) ad).getAdId();
        ZoneProviderInfo zone = request.getZoneInfo();
        Tapsell.showAd(activity, zone.getProviderZoneId(), adId, buildShowOptions(zone), new TapsellAdShowListener() {
            @Override
            public void onOpened() {
                listener.onShown();
            }

            @Override
            public void onClosed() {
                // Ad types are matched by exact string; only interstitials report their close
                // here, and rewarded ads report closing from onRewarded below.
                if (request.getAdType().equals("Interstitial")) {
                    listener.onClosed(request);
                }
            }

            @Override
            public void onError(String error) {
                listener.onShowError(0, error);
            }

            @Override
            public void onRewarded(boolean completed) {
                // An incomplete view gives no reward but still closes the request, so every
                // onRewarded from the SDK ends in onClosed.
                if (completed) {
                    listener.onRewarded(request);
                }
                listener.onClosed(request);
            }
        });
    }

    @Override
    public void onPrepareInterstitial(Activity activity, ZoneProviderInfo zone, final InterstitialCallback callback) {
    }

    @Override
    public void initialize(Activity activity, AdProviderResponse response) {
        // Locked on the instance so that two concurrent initialize calls cannot both start the
        // SDK, and response updates from here and from refresh do not interleave.
        synchronized (this) {
            setResponse(response);
            if (!initialized) {
                // Initializes with the application object rather than the passed activity, using
                // the key from the response.
                Tapsell.initialize(AbrApplication.getInstance(), response.getKey());
                initialized = true;
            }
        }
    }

    @Override
    public void requestAd(Activity activity, String adType, ZoneProviderInfo zone, final RequestCallback callback) {
        // Only fetches an ad; the id from onAdAvailable becomes a TapsellAd that must come back to
        // showAd inside the request's ad item.
        Tapsell.requestAd(activity, zone.getProviderZoneId(), buildRequestOptions(zone), new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(final String adId) {
                callback.onLoaded(new TapsellAd(adId));
            }

            @Override
            public void onError(final String error) {
                LogHelper.d(TapsellAdProvider.logTag, "loading tapsell ad error: " + error);
                callback.onFailed(0, error);
            }
        });
    }

    @Override
    public void loadBanner(Activity activity, String adType, final ZoneProviderInfo zone, final BannerCallback callback) {
        TapsellBannerType bannerType;
        final TapsellBannerView bannerView;
        // The option must name a TapsellBannerType constant exactly; a value such as "large" makes
        // valueOf throw, and the catch falls back to 320x50.
        String size = zone.getOption("size", TapsellBannerType.BANNER_320x50.toString());
        try {
            bannerType = TapsellBannerType.valueOf(size);
        } catch (Exception e) {
            bannerType = TapsellBannerType.BANNER_320x50;
        }
        // The view is built before its listener is attached, and it is handed to the caller only
        // once the SDK reports a filled request.
        bannerView = new TapsellBannerView(activity, bannerType, zone.getProviderZoneId());
        bannerView.setEventListener(new TapsellBannerViewEventListener() {
            @Override
            public void onRequestFilled() {
                callback.onLoaded(bannerView);
            }

            @Override
            public void onNoAdAvailable() {
                LogHelper.e(logTag, "onNoAdAvailable() called");
                // Failure codes separate the causes: 103 for no fill, -100 for no network, and 0
                // for any other SDK error.
                callback.onFailed(103, "no ad available");
            }

            @Override
            public void onHideBannerView() {

            }

            @Override
            public void onError(String s) {
                LogHelper.e(logTag, "loading tapsell banner error: " + s + " zone id: " + zone.getProviderZoneId());
                callback.onFailed(0, s);
            }

            @Override
            public void onNoNetwork() {
                LogHelper.e(logTag, "onNoNetwork() called");
                callback.onFailed(-100, "no network");
            }
        });
    }


    @Override
    public void refresh(AdProviderResponse response) {
        // Unlike initialize, this ignores a null response and never touches the SDK.
        synchronized (this) {
            if (response != null) {
                setResponse(response);
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }
}
