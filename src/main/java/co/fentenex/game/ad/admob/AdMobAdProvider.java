/*
 * Adapts the Google Mobile Ads SDK to the AdProvider contract. initialize starts the SDK, and
 * requestAd loads an interstitial or rewarded ad for a zone and returns the loaded SDK object
 * wrapped in an AdMobInterstitialInfo or AdMobRewardedInfo. showAd later takes that item back out
 * of the AdRequest2 and shows it. loadBanner builds and loads an AdView on its own and passes the
 * view itself to the BannerCallback. Load, show and failure events from the SDK are forwarded to
 * the caller's callback or listener, with the SDK's own code and message on errors; the
 * initialized flag is the only state shared across calls.
 */
package co.fentenex.game.ad.admob;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProvider;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.helper.LogHelper;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobAdProvider extends AdProvider {

    private final static String TAG = "AdmobAdProvider";

    public static final String PROVIDER_NAME = "AdMob";
    /**
     * Fully qualified class names that AdProviderManager.registerProvider checks before creating
     * this provider; if any one is not on the classpath, the provider is not created or
     * registered.
     */
    public static final String[] REQUIRED_CLASSES = {
            "com.google.android.gms.ads.MobileAds",
            "com.google.android.gms.ads.InterstitialAd",
            "com.google.android.gms.ads.AdView",
            "com.google.android.gms.ads.AdSize",
            "com.google.android.gms.ads.AdListener",
            "com.google.android.gms.ads.AdRequest",
            "com.google.android.gms.ads.reward.RewardItem",
            "com.google.android.gms.ads.reward.RewardedVideoAd",
            "com.google.android.gms.ads.reward.RewardedVideoAdListener"
    };

    /**
     * Set to true as soon as SDK initialization starts without throwing, and read by
     * isInitialized; the synchronized block in initialize guards it so the SDK is started at most
     * once unless the start throws.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Shows an interstitial that requestAd loaded earlier. The request must carry the
     * AdMobInterstitialInfo built there; any other item gets error code 1 and nothing is shown.
     */
    private void showInterstitial(final AdRequest2 request, final AdListener2 listener) {
        AdItem adItem = request.getAdItem();
        if (!(adItem instanceof AdMobInterstitialInfo)) {
            listener.onShowError(1, "bad ad info");
            return;
        }
        AdMobInterstitialInfo adInfo = (AdMobInterstitialInfo) adItem;
        final InterstitialAd interstitialAd = adInfo.getInterstitialAd();
        // Replacing the listener means the load listener set in requestAd gets no further events;
        // from here, opening maps to onShown and closing maps to onClosed with the original
        // request.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                LogHelper.d(TAG, "onAdOpened()");
                listener.onShown();
            }


            @Override
            public void onAdClosed() {
                LogHelper.d(TAG, "onAdClosed()");
                listener.onClosed(request);
            }
        });
        interstitialAd.show();
    }

    /**
     * These overloads log the SDK's response info after a successful load. The LoadAdError variant
     * goes through String.valueOf, so a null response info is logged as "null" instead of
     * throwing.
     */
    private void logAdResponse(AdView ad) {
        LogHelper.d(TAG, ad.getResponseInfo().toString());
    }

    private void logAdResponse(InterstitialAd ad) {
        LogHelper.d(TAG, ad.getResponseInfo().toString());
    }
    
    private void logAdResponse(LoadAdError error) {
        LogHelper.d(TAG, String.valueOf(error.getResponseInfo()));
    }

    private void logAdResponse(RewardedAd ad) {
        LogHelper.d(TAG, ad.getResponseInfo().toString());
    }

    /**
     * Shows a rewarded ad loaded by requestAd, tied to the given activity; a request whose item is
     * not an AdMobRewardedInfo is rejected with error code 1.
     */
    private void showRewardedAd(Activity activity, final AdRequest2 request,final AdListener2 listener) {
        AdItem adItem = request.getAdItem();
        if (!(adItem instanceof AdMobRewardedInfo)) {
            listener.onShowError(1, "bad ad info");
            return;
        }
        AdMobRewardedInfo adMobRewardedInfo = (AdMobRewardedInfo) adItem;
        RewardedAd rewardedAd = adMobRewardedInfo.getRewardedAd();
        rewardedAd.show(activity, new RewardedAdCallback() {

            @Override
            public void onRewardedAdOpened() {
                LogHelper.d(TAG, "onRewardedAdOpened()");
                listener.onShown();
            }


            @Override
            public void onRewardedAdClosed() {
                LogHelper.d(TAG, "onRewardedAdClosed()");
                listener.onClosed(request);
            }

            // The reward is reported separately from closing, so one request can produce both
            // onRewarded and onClosed.
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                LogHelper.d(TAG, "onUserEarnedReward()");
                listener.onRewarded(request);
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                // A failed show passes the SDK's own error code and message straight to the
                // listener.
                listener.onShowError(adError.getCode(), adError.getMessage());
            }
        });
    }


    /**
     * Chooses a path by the request's ad type string. Only "Interstitial" and "RewardedVideo" are
     * handled; any other type returns without calling the listener.
     */
    @Override
    public void showAd(@NonNull Activity activity, @NonNull final AdRequest2 request, @NonNull final AdListener2 listener) {
        String adType = request.getAdType();
        if (adType.equals("Interstitial")) {
            showInterstitial(request, listener);
        } else if (adType.equals("RewardedVideo")) {
            showRewardedAd(activity, request, listener);
        }
    }

    @Override
    public void initialize(@NonNull final Activity activity, @NonNull AdProviderResponse config) {
        // The config is stored on every call, even when the SDK is already started, so calling
        // initialize again still updates the stored response.
        setResponse(config);

        // The lock makes the check and the set a single step. The flag is set before
        // MobileAds.initialize, so a concurrent or repeated call returns early. It is cleared
        // again if that call throws, so a later initialize can try once more.
        synchronized (this) {
            if (initialized.get()) {
                return;
            }

            try {
                initialized.set(true);
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        LogHelper.d(TAG, "onInitializationComplete");
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        if (statusMap != null) {
                            for (Map.Entry<String,AdapterStatus> entry : statusMap.entrySet()) {
                                String format = String.format("%s: (status=%s, description=%s)",
                                        entry.getKey(),
                                        entry.getValue().getInitializationState().toString(),
                                        entry.getValue().getDescription()
                                );
                                LogHelper.d(TAG, format);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                initialized.set(false);
            }
        }

    }

    @Override
    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Loads a full-screen ad for the zone and reports the result through the callback.
     * "Interstitial" creates an InterstitialAd; every other ad type falls through to a RewardedAd.
     */
    @Override
    public void requestAd(@NonNull final Activity activity, @NonNull final String adType,
                          @NonNull final ZoneProviderInfo zoneProviderInfo, @NonNull final RequestCallback callback) {

        // Each underscore in the provider zone id becomes a slash to form the ad unit id, so a
        // zone id of a_b_c yields the unit a/b/c.
        String unitId = zoneProviderInfo.getProviderZoneId().replace("_", "/");

        // A single request with no targeting is built here and used by whichever load branch runs.
        final AdRequest adRequest = new AdRequest.Builder().build();
        if (adType.equals("Interstitial")) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    logAdResponse(interstitialAd);
                    // The loaded ad is wrapped so that showAd can later tell its kind with
                    // instanceof.
                    callback.onLoaded(new AdMobInterstitialInfo(interstitialAd));
                }


                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    LogHelper.d(TAG, String.format(Locale.ENGLISH, "Failed to load Admob interstitial ad (code: %d, message: %s)",
                            error.getCode(), error.getMessage()));
                    logAdResponse(error);
                    callback.onFailed(error.getCode(), error.getMessage());
                }
            });
            interstitialAd.loadAd(adRequest);
            // Returning here stops the interstitial path from also building a rewarded ad.
            return;
        }
        final RewardedAd rewardedAd = new RewardedAd(activity, unitId);
        rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onRewardedAdLoaded() {
                logAdResponse(rewardedAd);
                callback.onLoaded(new AdMobRewardedInfo(rewardedAd));
            }


            @Override
            public void onRewardedAdFailedToLoad(LoadAdError error) {
                LogHelper.d(TAG, String.format(Locale.ENGLISH, "Failed to load Admob rewarded ad (code: %d, message: %s)",
                        error.getCode(), error.getMessage()));
                logAdResponse(error);
                callback.onFailed(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * Creates a new AdView on every call and hands the view itself to the callback once it loads;
     * a failed load passes the SDK's code and message.
     */
    @Override
    public void loadBanner(@NonNull final Activity activity, @NonNull String adType,
                           @NonNull final ZoneProviderInfo zoneProviderInfo, @NonNull final BannerCallback callback) {
        String unitId = zoneProviderInfo.getProviderZoneId().replace("_", "/");
        LogHelper.d(TAG, "Admob: unitId is : " + unitId);

        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(activity);
        // The banner size comes from the zone options adsize-1 (width) and adsize-2 (height). When
        // those options are absent, the SDK constants FULL_WIDTH and AUTO_HEIGHT are used.
        int adWidth = zoneProviderInfo.getOptionInt("adsize-1", AdSize.FULL_WIDTH);
        int adHeight = zoneProviderInfo.getOptionInt("adsize-2", AdSize.AUTO_HEIGHT);

        adView.setAdSize(new AdSize(adWidth, adHeight));
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                logAdResponse(adView);
                callback.onLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                LogHelper.d(TAG, String.format(Locale.ENGLISH, "Failed to load Admob banner ad (code: %d, message: %s)",
                        error.getCode(), error.getMessage()));
                logAdResponse(error);
                callback.onFailed(error.getCode(), error.getMessage());
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Replaces the stored config only when a config is given; null keeps the previous response.
     * SDK initialization is not run again.
     */
    @Override
    public void refresh(@Nullable AdProviderResponse config) {
        synchronized (this) {
            if(config != null){
                setResponse(config);
            }
        }
    }
}
