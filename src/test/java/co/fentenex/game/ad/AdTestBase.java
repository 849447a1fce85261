/*
 * Shared fixture for the provider tests. A fresh Robolectric activity is built before each test,
 * config and manager build an AdProviderManager whose config names the given providers, and zone
 * builds a ZoneProviderInfo from alternating option names and values. The request, show and banner
 * helpers each make one call and idle the main looper, so the Recorder holds every callback when
 * they return. Recorder implements all four callback interfaces, records each event as a short
 * string, and keeps the last loaded item and banner.
 */
package co.fentenex.game.ad;

import android.app.Activity;
import android.view.View;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.InterstitialCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.manager.ConfigManager;
import co.abrtech.game.core.response.ConfigResponse;
import co.abrtech.game.core.response.ad.AdConfigResponse;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game's side of the library: an activity, a config naming providers, and callbacks that record
 * what they receive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;

    @Before
    public void createActivity() {
        // Built fresh before every test, so intents started and views added by one test are not
        // seen by the next.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static ConfigResponse config(Map<String, String> defaultOptions, String... providers) {
        Map<String, AdProviderResponse> responses = new HashMap<>();
        for (String provider : providers) {
            // Each provider gets its name plus "-key" as its key, e.g. "Unity-key", and all
            // providers share the same default options map.
            responses.put(provider, new AdProviderResponse(provider + "-key", defaultOptions));
        }
        return new ConfigResponse(new AdConfigResponse(responses));
    }

    protected AdProviderManager manager(String... providers) {
        // The ConfigManager is not kept, so tests that use this helper cannot change the config
        // later.
        return new AdProviderManager(activity, new ConfigManager(config(null, providers)));
    }

    protected static ZoneProviderInfo zone(String provider, String zoneId, String... options) {
        Map<String, String> map = new HashMap<>();
        // Arguments must come in name, value pairs, e.g. ("size", "BANNER_300x250") gives one
        // entry. An odd count makes options[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < options.length; i += 2) {
            map.put(options[i], options[i + 1]);
        }
        // The map is never null, so ZoneProviderInfo falls back to defaults only when a key is
        // absent.
        return new ZoneProviderInfo(provider, zoneId, map);
    }

    protected Recorder request(AdProviderManager manager, String adType, ZoneProviderInfo zone) {
        Recorder recorder = new Recorder();
        manager.requestAd(activity, adType, zone, recorder);
        // Load callbacks are posted to the main looper; idling runs them before the recorder is
        // returned.
        ShadowLooper.idleMainLooper();
        return recorder;
    }

    /**
     * Requests an ad and, once loaded, shows it with the same recorder.
     */
    protected Recorder requestAndShow(AdProviderManager manager, String adType, ZoneProviderInfo zone) {
        // If the request failed, recorder.item stays null and showAd receives that null, with the
        // failure event staying first in the list.
        Recorder recorder = request(manager, adType, zone);
        // Reusing the recorder appends the show events after "loaded", giving sequences such as
        // loaded, shown, closed.
        manager.showAd(activity, new AdRequest2(adType, zone, recorder.item), recorder);
        ShadowLooper.idleMainLooper();
        return recorder;
    }

    protected Recorder show(AdProviderManager manager, String adType, ZoneProviderInfo zone, AdItem item) {
        Recorder recorder = new Recorder();
        manager.showAd(activity, new AdRequest2(adType, zone, item), recorder);
        ShadowLooper.idleMainLooper();
        return recorder;
    }

    protected Recorder loadBanner(AdProviderManager manager, ZoneProviderInfo zone) {
        Recorder recorder = new Recorder();
        manager.loadBanner(activity, "Banner", zone, recorder);
        ShadowLooper.idleMainLooper();
        return recorder;
    }

    /**
     * Events are fixed names with the code appended for failures, e.g. a request failure with code
     * 104 becomes "failed 104", and a banner load records "banner".
     */
    protected static class Recorder implements AdListener2, RequestCallback, BannerCallback, InterstitialCallback {
        public final List<String> events = new ArrayList<>();
        /**
         * The item from the last onLoaded of a request; null until one arrives.
         */
        public AdItem item;
        /**
         * The last banner view received; the tests read its layout params.
         */
        public View banner;

        @Override
        public void onShown() {
            events.add("shown");
        }

        @Override
        public void onClosed(AdRequest2 request) {
            events.add("closed");
        }

        @Override
        public void onShowError(int code, String message) {
            events.add("showError " + code);
        }

        @Override
        public void onRewarded(AdRequest2 request) {
            events.add("rewarded");
        }

        @Override
        public void onLoaded(AdItem adItem) {
            item = adItem;
            events.add("loaded");
        }

        @Override
        public void onFailed(int code, String message) {
            events.add("failed " + code);
        }

        @Override
        public void onLoaded(View bannerView) {
            banner = bannerView;
            events.add("banner");
        }

        @Override
        public void onError(int code) {
            events.add("error " + code);
        }
    }
}
