/*
 * Adapts the Unity Ads SDK, which reports show progress through one listener registered once,
 * keyed by placement id rather than tied to each call. Before showing, showAd records the request
 * and its listener in a session map under the placement id. The shared AdsListener later looks the
 * session up by that id to report start, reward, close or error. requestAd loads nothing and only
 * reports whether the placement is ready. Banners use a separate BannerView with its own listener.
 */
package co.fentenex.game.ad.unity;

import android.app.Activity;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProvider;
import co.fentenex.game.ad.provider.AdRequest2;
import co.fentenex.game.ad.provider.AdSession;
import co.abrtech.game.core.helper.LogHelper;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.HashMap;
import java.util.Map;

public class UnityAdProvider extends AdProvider {
    private static final String logTag = "UnityAdProvider";
    public static final String providerName = "Unity";
    public static final String requiredClasses[] = {"com.unity3d.ads.IUnityAdsListener", "com.unity3d.ads.UnityAds"};
    /**
     * Keyed by placement id, so a later showAd on the same placement replaces the earlier session.
     */
    private Map<String, AdSession> sessions = new HashMap<>();
    /**
     * Null until the first initialize attempt reaches it, and kept so that the SDK listener is
     * added only once.
     */
    private AdsListener adsListener;

    @Override
    public void showAd(Activity activity, AdRequest2 request, AdListener2 listener) {
        ZoneProviderInfo zone = request.getZoneInfo();
        String placementId = zone.getProviderZoneId();
        // Stored before show so that the start and finish events, which carry only the placement
        // id, can find this request and listener.
        this.sessions.put(placementId, new AdSession(request, listener));
        UnityAds.show(activity, placementId);
    }

    @Override
    public void initialize(Activity activity, AdProviderResponse response) {
        synchronized (this) {
            setResponse(response);
            // There is no local flag: readiness comes from UnityAds.isInitialized(), so a failed
            // attempt is retried on the next call. The SDK listener is added only once. Failures
            // are logged, not rethrown.
            if (!isInitialized()) {
                try {
                    UnityAds.initialize(activity, response.getKey());
                    if (adsListener == null) {
                        adsListener = new AdsListener();
                        UnityAds.addListener(adsListener);
                    }
                    // Runs after the listener is set up; because the catch covers all three steps,
                    // an exception from UnityAds.initialize skips it.
                    setPrivacyConsent(activity, response);
                } catch (Exception e) {
                    LogHelper.e(logTag, "Failed to initialize UnityAds", e);
                }
            }
        }
    }

    private void setPrivacyConsent(Activity activity, AdProviderResponse adProviderResponse) {
        // Consent is set only when the default options hold the exact string "true" for
        // privacy_consent; a missing map, a missing key or any other value leaves the metadata
        // untouched.
        Map<String, String> params = adProviderResponse.getDefaultOptions();
        if (params != null && "true".equals(params.get("privacy_consent"))) {
            LogHelper.d(logTag, "Setting privacy consent.");
            MetaData gdprMetaData = new MetaData(activity);
            gdprMetaData.set("gdpr.consent", true);
            gdprMetaData.set("privacy.consent", true);
            gdprMetaData.commit();
        }
    }

    @Override
    public void requestAd(Activity activity, String adType, ZoneProviderInfo zone, final RequestCallback callback) {
        String placementId = zone.getProviderZoneId();
        // Nothing is loaded here; the SDK's readiness for the placement decides the result at
        // once.
        if (UnityAds.isReady(placementId)) {
            callback.onLoaded(AdItem.empty());
            return;
        }
        UnityAds.PlacementState placementState = UnityAds.getPlacementState(placementId);
        LogHelper.d(logTag, "placementState: " + placementState
                + ", placementId: " + placementId);
        // A READY placement state also counts as loaded.
        if (placementState == UnityAds.PlacementState.READY) {
            callback.onLoaded(AdItem.empty());
            return;
        }
        // Any other state fails with its ordinal as the code and its name as the message.
        callback.onFailed(placementState.ordinal(), placementState.toString());
    }

    @Override
    public void loadBanner(Activity activity, String adType, final ZoneProviderInfo zone, final BannerCallback callback) {
        // The banner size comes from the "width" and "height" options, defaulting to 320 by 50.
        int height = zone.getOptionInt("height", 50);
        int width = zone.getOptionInt("width", 320);
        final BannerView bannerView = new BannerView(activity, zone.getProviderZoneId(), new UnityBannerSize(width, height));
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                callback.onLoaded(bannerView);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                // The error enum's ordinal becomes the failure code.
                callback.onFailed(bannerErrorInfo.errorCode.ordinal(), bannerErrorInfo.errorMessage);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
        // The listener is set before load, so the load result reaches the callback.
        bannerView.load();
    }

    /**
     * Forwards each SDK event to the outer provider's matching public method.
     */
    private class AdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            UnityAdProvider.this.reportError(error, message);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            UnityAdProvider.this.onAdFinished(placementId, finishState);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            UnityAdProvider.this.onAdReady(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            UnityAdProvider.this.onAdStarted(placementId);
        }
    }

    public void reportError(UnityAds.UnityAdsError error, String message) {
        LogHelper.e(logTag, "onUnityAdsError() called with: error = [" + error + "], message = [" + message + "]");
    }

    public void onAdReady(String placementId) {
    }

    /**
     * A completed view rewards only a "RewardedVideo" request and then closes it. A skipped view
     * closes with no reward. An error reports show error 1 and returns without onClosed, and any
     * other state returns with no event. Placements with no session or no listener are ignored.
     */
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        AdListener2 listener;
        AdSession session = this.sessions.get(placementId);
        if (session != null && (listener = session.getListener()) != null) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                if (session.getRequest().getAdType().equals("RewardedVideo")) {
                    listener.onRewarded(session.getRequest());
                }
            } else if (finishState != UnityAds.FinishState.SKIPPED) {
                if (finishState == UnityAds.FinishState.ERROR) {
                    listener.onShowError(1, "show error!");
                }
                return;
            }
            listener.onClosed(session.getRequest());
        }
    }

    @Override
    public void refresh(AdProviderResponse response) {
        // A null response is ignored, and readiness is unaffected because it is read from the SDK.
        synchronized (this) {
            if (response != null) {
                setResponse(response);
            }
        }
    }

    /**
     * Reports onShown to the session recorded for that placement, if it has one with a listener.
     */
    public void onAdStarted(String placementId) {
        AdListener2 listener;
        AdSession session = this.sessions.get(placementId);
        if (session != null && (listener = session.getListener()) != null) {
            listener.onShown();
        }
    }

    @Override
    public boolean isInitialized() {
        // Read from the SDK on each call, so after a failed initialize it stays false and the next
        // initialize call retries.
        return UnityAds.isInitialized();
    }
}
