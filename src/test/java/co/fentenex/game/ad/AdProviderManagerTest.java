/*
 * Tests how AdProviderManager routes calls: which providers are registered and initialized from
 * the config, what happens for names it cannot serve, and how a config change made through
 * ConfigManager reaches it. Every route that finds no usable provider is expected to answer with
 * code 104, whether the call is a request, a show, a banner load or an interstitial preparation.
 */
package co.fentenex.game.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;
import co.fentenex.game.ad.provider.AdRequest2;
import co.fentenex.game.ad.unity.UnityAdProvider;
import co.abrtech.game.core.manager.ConfigManager;
import co.abrtech.game.core.response.ConfigResponse;
import co.abrtech.game.core.response.ad.AdConfigResponse;
import co.abrtech.game.core.response.ad.AdProviderResponse;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class AdProviderManagerTest extends AdTestBase {

    @Test
    public void registersEveryProviderWhoseSdkLoads() {
        AdProviderManager manager = manager("AdMob", "Tapsell", "TapsellPlus", "TraxnetPlus", "Unity");
        for (String provider : asList("AdMob", "Tapsell", "TapsellPlus", "TraxnetPlus", "Unity")) {
            // The zone id contains an underscore so the same id also passes AdMob's unit id rule,
            // which lets every provider be expected to load from it.
            assertEquals(provider, singletonList("loaded"),
                    request(manager, "Interstitial", zone(provider, "ca-app-pub-1_video")).events);
        }
    }

    @Test
    public void skipsProviderWhoseClassIsMissingAndIgnoresEmptyAdds() {
        // All three names are in the config, so only registration decides the outcome.
        AdProviderManager manager = manager("Missing", "", "Null");
        // The SDK class named here does not exist, so registration is skipped and logged under the
        // AdProviderManager tag instead of throwing.
        manager.registerProvider("Missing", new String[]{"no.such.Sdk"}, UnityAdProvider.class);
        // An empty name and a null provider both leave their names unserved, as the 104 results
        // below show.
        manager.addProvider("", new UnityAdProvider());
        manager.addProvider("Null", null);

        for (String provider : asList("Missing", "", "Null")) {
            assertEquals(singletonList("failed 104"), request(manager, "Interstitial", zone(provider, "video")).events);
        }
        assertTrue(ShadowLog.getLogsForTag("AdProviderManager").stream()
                .anyMatch(log -> log.msg.equals("Provider class not found. provider: Missing class: no.such.Sdk")));
    }

    @Test
    public void initializesConfiguredProvidersAndSkipsUnregisteredNames() {
        // A configured name with no registered provider does not stop construction, and Unity is
        // still initialized.
        manager("Unity", "Nobody");
        assertTrue(UnityAds.isInitialized());
    }

    @Test
    public void configChangeInitializesTheNewConfigsProviders() {
        // Unity is absent from the first config, so construction leaves its SDK uninitialized.
        ConfigManager configManager = new ConfigManager(config(null, "AdMob"));
        new AdProviderManager(activity, configManager);
        assertFalse(UnityAds.isInitialized());

        // setConfig notifies the manager as an observer, and the manager then initializes the
        // providers the new config names.
        configManager.setConfig(config(null, "AdMob", "Unity"));
        assertTrue(UnityAds.isInitialized());
    }

    @Test
    public void reports104WhenProviderIsUnregisteredUnconfiguredOrNotInitialized() {
        AdProviderManager manager = manager("Tapsell");
        Recorder recorder = new Recorder();
        manager.requestAd(activity, "Interstitial", zone("Nobody", "video"), recorder);
        manager.showAd(activity, new AdRequest2("Interstitial", zone("Nobody", "video"), AdItem.empty()), recorder);
        manager.loadBanner(activity, "Banner", zone("Nobody", "video"), recorder);
        manager.onPrepareInterstitial(activity, zone("Nobody", "video"), recorder);
        manager.requestAd(activity, "Interstitial", zone("Unity", "video"), recorder);
        // Each call reports 104 through the callback method of its own kind. The last call shows
        // that a registered provider left out of the config is treated like an unknown name.
        assertEquals(asList("failed 104", "showError 104", "failed 104", "error 104", "failed 104"), recorder.events);

        // Unity counts as initialized only once it has a game id; the config gives it none.
        AdProviderManager noKey = new AdProviderManager(activity, new ConfigManager(new ConfigResponse(
                new AdConfigResponse(singletonMap("Unity", new AdProviderResponse(null, null))))));
        assertEquals(singletonList("failed 104"), request(noKey, "Interstitial", zone("Unity", "video")).events);
    }

    @Test
    public void preparesInterstitialThroughTheProvider() {
        Recorder recorder = new Recorder();
        manager("Tapsell").onPrepareInterstitial(activity, zone("Tapsell", "video"), recorder);
        // After idling, no event has arrived: the InterstitialCallback only carries errors, so a
        // preparation that succeeds leaves the recorder empty.
        ShadowLooper.idleMainLooper();
        assertTrue(recorder.events.isEmpty());
    }
}
