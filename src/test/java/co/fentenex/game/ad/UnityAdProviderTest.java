/*
 * Runs the Unity provider through AdProviderManager against the UnityAds stub, whose listeners and
 * game id last for the whole application. It checks that two placements shown together each get
 * only their own events, and that initializing again does not repeat events. It also covers a show
 * error, a skipped show, banner sizing from the width and height options, and the privacy consent
 * metadata. The stub posts its results to the main looper, so a test idles the looper, or lets a
 * helper do so, before reading the events.
 */
package co.fentenex.game.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.manager.ConfigManager;
import co.abrtech.game.core.response.ConfigResponse;
import co.abrtech.game.core.response.ad.AdConfigResponse;
import co.abrtech.game.core.response.ad.AdProviderResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stand-in finishes a show COMPLETED, SKIPPED when the activity is finishing, or ERROR for a
 * placement that is not ready.
 */
public class UnityAdProviderTest extends AdTestBase {

    @Test
    public void routesEachPlacementsEventsToItsSessionAndRewardsOnlyRewardedVideo() {
        // The stub delivers every show to every listener it holds, so both sessions hear both
        // placements. The expected lists hold only if events are matched to their own placement,
        // and if "rewarded" comes from the rewarded-video session alone.
        AdProviderManager manager = manager("Unity");
        Recorder rewarded = request(manager, "RewardedVideo", zone("Unity", "video"));
        Recorder interstitial = request(manager, "Interstitial", zone("Unity", "interstitial"));
        manager.showAd(activity, new AdRequest2("RewardedVideo", zone("Unity", "video"), rewarded.item), rewarded);
        manager.showAd(activity, new AdRequest2("Interstitial", zone("Unity", "interstitial"), interstitial.item), interstitial);
        // Both shows are posted to the main looper; idling it runs them before the events are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded", "shown", "rewarded", "closed"), rewarded.events);
        assertEquals(asList("loaded", "shown", "closed"), interstitial.events);
    }

    @Test
    public void initializingAgainBeforeTheSdkIsReadyReportsEachEventOnce() {
        ConfigManager configManager = new ConfigManager(new ConfigResponse(
                new AdConfigResponse(singletonMap("Unity", new AdProviderResponse(null, null)))));
        AdProviderManager manager = new AdProviderManager(activity, configManager);
        request(manager, "RewardedVideo", zone("Unity", "video"));
        // Replaces the config after the request, which drives a second initialization before the
        // show.
        configManager.setConfig(config(null, "Unity"));
        // If a second listener had been added to the stub, each show event would arrive twice; the
        // list expects each event once.
        assertEquals(asList("shown", "rewarded", "closed"),
                show(manager, "RewardedVideo", zone("Unity", "video"), AdItem.empty()).events);
    }

    @Test
    public void skippedClosesWithoutRewardAndErrorDoesNotClose() {
        AdProviderManager manager = manager("Unity");
        // An empty placement is not ready, so the stub sends onUnityAdsError and then a finish
        // with ERROR; only the show error is recorded, with no "closed".
        assertEquals(singletonList("showError 1"), show(manager, "RewardedVideo", zone("Unity", ""), AdItem.empty()).events);

        Recorder skipped = new Recorder();
        manager.showAd(activity, new AdRequest2("RewardedVideo", zone("Unity", "video"), AdItem.empty()), skipped);
        // The activity finishes before the looper runs the posted show, so the stub reports
        // SKIPPED. That records "closed" but no "rewarded".
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("shown", "closed"), skipped.events);
    }

    @Test
    public void placementNotReadyFailsWithItsState() {
        // An empty placement id is never ready in the stub, so the request records a single
        // failure.
        assertEquals(singletonList("failed 1"), request(manager("Unity"), "RewardedVideo", zone("Unity", "")).events);
    }

    @Test
    public void bannerIsSizedFromWidthAndHeight() {
        AdProviderManager manager = manager("Unity");
        float density = activity.getResources().getDisplayMetrics().density;
        // The width and height options are in dp; for example, 468 dp at density 1.5 gives 702 px
        // in the layout params.
        Recorder sized = loadBanner(manager, zone("Unity", "banner", "width", "468", "height", "60"));
        assertEquals(Math.round(468 * density), sized.banner.getLayoutParams().width);
        assertEquals(Math.round(60 * density), sized.banner.getLayoutParams().height);
        // With no width or height options, the banner falls back to a height of 50 dp.
        assertEquals(Math.round(50 * density), loadBanner(manager, zone("Unity", "banner")).banner.getLayoutParams().height);

        // The stub's BannerView fails with NO_FILL when the placement is not ready, and this is
        // recorded as a single failure.
        assertEquals(singletonList("failed 0"), loadBanner(manager, zone("Unity", "")).events);
    }

    @Test
    public void privacyConsentIsWrittenWhenOptionIsTrue() {
        // Building the manager is enough to write the consent; the MetaData stub stores its
        // entries as strings in the preferences that consent() reads.
        new AdProviderManager(activity, new ConfigManager(config(singletonMap("privacy_consent", "true"), "Unity")));
        // The one option sets two keys, and both must hold "true".
        assertEquals("true", consent("privacy.consent"));
        assertEquals("true", consent("gdpr.consent"));
    }

    @Test
    public void privacyConsentIsNotWrittenForOtherValues() {
        // Only the exact string "true" writes consent, so "yes" leaves the key absent.
        new AdProviderManager(activity, new ConfigManager(config(singletonMap("privacy_consent", "yes"), "Unity")));
        assertNull(consent("privacy.consent"));
    }

    private String consent(String key) {
        // Gives null when the key was never committed.
        return activity.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).getString(key, null);
    }
}
