/*
 * Acts as the single AdProvider that callers use, and routes each call to the concrete provider
 * named by the zone. The constructor creates each network whose SDK classes are on the classpath.
 * It then initializes every one listed in the current ad config, and runs that step again whenever
 * the ConfigManager notifies observers. Each public ad call first makes sure the target provider
 * is initialized, refreshes it with its current config entry, and then forwards the call on the
 * main thread. A provider that is missing or not initialized is reported with error code 104.
 */
package co.fentenex.game.ad.provider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.InterstitialCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.admob.AdMobAdProvider;
import co.fentenex.game.ad.tapsell.TapsellAdProvider;
import co.fentenex.game.ad.tapsellplus.TapsellPlusAdProvider;
import co.fentenex.game.ad.network.traxnetplus.TraxnetPlusProvider;
import co.fentenex.game.ad.unity.UnityAdProvider;
import co.abrtech.game.core.helper.LogHelper;
import co.abrtech.game.core.helper.Util;
import co.abrtech.game.core.manager.ConfigManager;
import co.abrtech.game.core.response.ad.AdConfigResponse;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class AdProviderManager extends AdProvider {
    private final static String TAG = "AdProviderManager";

    private ConfigManager configManager;
    /**
     * Provider instances keyed by the names used in the ad config, filled through addProvider.
     */
    private Map<String, AdProvider> providers;

    private Handler mainHandler;

    /**
     * Replaced on every public ad call and held weakly, so the config observer never keeps a
     * finished activity alive; once it has been collected, the observer does nothing.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Order matters here: providers must already be in the map when initProviders looks them up by
     * config key, because names with no registered provider are skipped.
     */
    public AdProviderManager(@NonNull Activity activity, @NonNull ConfigManager configManager) {
        providers = new HashMap<>();
        this.configManager = configManager;
        mainHandler = new Handler(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);

        registerProviders();
        initProviders(activity);

        observeConfig();
    }

    /**
     * Returns the registered provider for the name, initializing it first when needed. It returns
     * null when no provider is registered under that name, or when the provider needs
     * initialization but the config has no entry for it. A provider that is already initialized is
     * returned without checking the config.
     */
    private AdProvider initProvider(@NonNull final String provider, @NonNull final Activity activity) {
        AdProvider adProvider = providers.get(provider);

        if (adProvider != null && !adProvider.isInitialized()) {

            AdProviderResponse providerResponse = findProviderResponse(provider);
            if (providerResponse == null) {
                LogHelper.d(TAG, "Provider not found: " + provider);
                return null;
            }

            adProvider.initialize(activity, providerResponse);
            LogHelper.d(TAG, "Initializing ad provider: " + provider);

        }

        return adProvider;
    }

    /**
     * Returns null when the ad config has no provider map or has no entry under this name.
     */
    private AdProviderResponse findProviderResponse(@NonNull String provider) {
        AdConfigResponse adConfig = configManager.getConfig().getAdConfig();

        if (adConfig.getProviders() == null) {
            return null;
        }
        return adConfig.getProviders().get(provider);

    }

    /**
     * Config entries whose names match no registered provider fall through initProvider without
     * effect.
     */
    private void initProviders(Activity activity) {

        Map<String, AdProviderResponse> adProviders =
                configManager.getConfig().getAdConfig().getProviders();
        if (adProviders == null || adProviders.isEmpty()) {
            return;
        }
        for (Map.Entry<String, AdProviderResponse> item : adProviders.entrySet()) {
            initProvider(item.getKey(), activity);
        }
    }

    /**
     * Runs the task inline when already on the main thread, so the forwarded call and any
     * immediate callbacks complete before the caller returns. Otherwise the task is queued on the
     * main looper and runs later.
     */
    private void runOnMainThread(Runnable task) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private void observeConfig() {
        // A config change may add entries or bring new provider settings, so every listed provider
        // gets another chance to initialize; ones already initialized are left as they are.
        configManager.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                initProviders(activityRef.get());
            }
        });
    }

    /**
     * Each registration stands alone, so a network whose SDK classes are absent is skipped without
     * affecting the others.
     */
    private void registerProviders() {


        registerProvider(PROVIDER_TAPSELL_PLUS, TapsellPlusAdProvider.requiredClasses, TapsellPlusAdProvider.class);

        registerProvider(PROVIDER_TRAXNET_PLUS, TraxnetPlusProvider.REQUIRED_CLASSES, TraxnetPlusProvider.class);

        registerProvider(AdMobAdProvider.PROVIDER_NAME, AdMobAdProvider.REQUIRED_CLASSES, AdMobAdProvider.class);

        registerProvider(PROVIDER_UNITY, UnityAdProvider.requiredClasses, UnityAdProvider.class);

        registerProvider(PROVIDER_TAPSELL, TapsellAdProvider.requiredClasses, TapsellAdProvider.class);

    }

    /**
     * Always true, so the manager itself never blocks a call; readiness is checked on each
     * concrete provider instead.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull final AdRequest2 request, @NonNull final AdListener2 listener) {
        activityRef = new WeakReference<>(activity);

        final String provider = request.getZoneInfo().getProvider();
        final AdProvider adProvider = initProvider(provider, activity);
        // The entry is looked up again so refresh gets the current config; it receives null if the
        // entry has since been removed.
        final AdProviderResponse adProviderResponse = findProviderResponse(provider);
        if (adProvider == null || !adProvider.isInitialized()) {
            listener.onShowError(104, "provider not initialized");
            return;
        }

        adProvider.refresh(adProviderResponse);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The request is marked as shown on the main thread, just before the concrete
                // provider receives it.
                request.markShown();
                adProvider.showAd(activity, request, listener);
            }
        });

    }

    /**
     * Does nothing; child providers are initialized through initProviders and initProvider
     * instead.
     */
    @Override
    public void initialize(@NonNull Activity activity, @NonNull AdProviderResponse config) {
    }

    /**
     * Routes the same way as showAd, but a failure is reported through onError with only the code
     * 104.
     */
    @Override
    public void onPrepareInterstitial(@NonNull final Activity activity,
                                      @NonNull final ZoneProviderInfo zoneProviderInfo, final @NonNull InterstitialCallback listener) {
        activityRef = new WeakReference<>(activity);

        final String provider = zoneProviderInfo.getProvider();
        final AdProvider adProvider = initProvider(provider, activity);
        final AdProviderResponse adProviderResponse = findProviderResponse(provider);
        if (adProvider == null || !adProvider.isInitialized()) {
            listener.onError(104);
            return;
        }

        adProvider.refresh(adProviderResponse);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adProvider.onPrepareInterstitial(activity, zoneProviderInfo, listener);
            }
        });

    }

    /**
     * Routes the same way as showAd; a failure reaches the callback as onFailed(104, ...).
     */
    @Override
    public void requestAd(@NonNull final Activity activity, @NonNull final String adType,
                          @NonNull final ZoneProviderInfo zoneProviderInfo, @NonNull final RequestCallback callback) {
        activityRef = new WeakReference<>(activity);

        final String provider = zoneProviderInfo.getProvider();
        final AdProvider adProvider = initProvider(provider, activity);
        final AdProviderResponse adProviderResponse = findProviderResponse(provider);
        if (adProvider == null || !adProvider.isInitialized()) {
            callback.onFailed(104, "provider not initialized");
            return;
        }

        adProvider.refresh(adProviderResponse);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adProvider.requestAd(activity, adType, zoneProviderInfo, callback);
            }
        });
    }

    /**
     * Routes the same way as requestAd; the banner callback gets onFailed(104, ...) when the
     * provider is not ready.
     */
    @Override
    public void loadBanner(@NonNull final Activity activity, @NonNull final String adType, @NonNull final ZoneProviderInfo zoneProviderInfo,
                           @NonNull final BannerCallback callback) {
        activityRef = new WeakReference<>(activity);

        final String provider = zoneProviderInfo.getProvider();
        final AdProvider adProvider = initProvider(provider, activity);
        final AdProviderResponse adProviderResponse = findProviderResponse(provider);
        if (adProvider == null || !adProvider.isInitialized()) {
            callback.onFailed(104, "provider not initialized");
            return;
        }

        adProvider.refresh(adProviderResponse);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adProvider.loadBanner(activity, adType, zoneProviderInfo, callback);
            }
        });


    }

    @Override
    public void refresh(@Nullable AdProviderResponse config) {
        // do nothing...
    }

    private static final String PROVIDER_TRAXNET_PLUS = "TraxnetPlus";

    private static final String PROVIDER_TAPSELL_PLUS = "TapsellPlus";

    private static final String PROVIDER_UNITY = "Unity";
    private static final String PROVIDER_TAPSELL = "Tapsell";

    /**
     * A null provider or an empty name is ignored. A name that is already present is overwritten,
     * replacing the earlier instance.
     */
    public void addProvider(String providerName, AdProvider adProvider) {
        if (adProvider == null || Util.isEmpty(providerName)) {
            return;
        }
        providers.put(providerName, adProvider);
        LogHelper.d(TAG, "Added ad provider: " + providerName);
    }

    /**
     * Checks every required class before deciding, so each missing one is logged; a null array
     * counts as having no requirements.
     */
    public void registerProvider(String providerName, String requiredClasses[],
                                 Class<? extends AdProvider> providerClass) {
        if (requiredClasses == null) {
            requiredClasses = new String[0];
        }
        boolean classNotFound = false;
        for (String aClass : requiredClasses) {
            if (!Util.isClassAvailable(aClass)) {
                classNotFound = true;
                LogHelper.e(TAG, "Provider class not found. provider: " + providerName
                        + " class: " + aClass);
            }
        }
        if (classNotFound) {
            LogHelper.e(TAG, "Provider Dependencies not found: " + providerName);
            return;
        }

        try {
            // newInstance needs an accessible no-argument constructor. Instantiation or access
            // failures are logged, and the provider is then left unregistered.
            AdProvider provider = providerClass.newInstance();
            addProvider(providerName, provider);
        } catch (InstantiationException e) {
            e.printStackTrace();
            LogHelper.e(TAG, "Could not add Provider: " + providerName);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogHelper.e(TAG, "Could not add Provider: " + providerName);

        }
    }
}
