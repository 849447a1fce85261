/*
 * Checks the AdMob provider through AdProviderManager, the way a game calls it. It covers event
 * order for interstitial and rewarded shows, unit ids the SDK refuses, show errors for a foreign
 * item and for an ad already shown, that Banner is not a showable type, and banner sizing from
 * zone options. Each helper idles the main looper, so the recorder holds every callback before the
 * asserts run.
 */
package co.fentenex.game.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdMobAdProviderTest extends AdTestBase {
    /**
     * The one unit id used by every check that expects a load to succeed.
     */
    private static final String UNIT = "ca-app-pub-1_2";

    @Test
    public void requestsAndShowsInterstitialAndRewardedAds() {
        AdProviderManager manager = manager("AdMob");
        // The interstitial closes without a reward event, while the rewarded ad reports rewarded
        // before closed.
        assertEquals(asList("loaded", "shown", "closed"),
                requestAndShow(manager, "Interstitial", zone("AdMob", UNIT)).events);
        assertEquals(asList("loaded", "shown", "rewarded", "closed"),
                requestAndShow(manager, "RewardedVideo", zone("AdMob", UNIT)).events);
    }

    @Test
    public void unitIdsTurnUnderscoresIntoSlashes() {
        AdProviderManager manager = manager("AdMob");
        // The SDK refuses a unit id without "/" with code 1; "ca-app-pub-1_2" loads as "ca-app-pub-1/2".
        assertEquals(singletonList("failed 1"), request(manager, "Interstitial", zone("AdMob", "ca-app-pub-1")).events);
        // An empty id is refused with the same code as an id that has no underscore.
        assertEquals(singletonList("failed 1"), request(manager, "RewardedVideo", zone("AdMob", "")).events);
        assertEquals(singletonList("loaded"), request(manager, "RewardedVideo", zone("AdMob", UNIT)).events);
    }

    @Test
    public void showReportsErrorForForeignItemAndSdkShowError() {
        AdProviderManager manager = manager("AdMob");
        // An empty item is not an AdMob item, so both show paths report code 1.
        assertEquals(singletonList("showError 1"), show(manager, "Interstitial", zone("AdMob", UNIT), AdItem.empty()).events);
        assertEquals(singletonList("showError 1"), show(manager, "RewardedVideo", zone("AdMob", UNIT), AdItem.empty()).events);

        // This item has already been shown once, so showing it again brings back the SDK's own
        // refusal as code 2.
        Recorder shown = requestAndShow(manager, "RewardedVideo", zone("AdMob", UNIT));
        assertEquals(singletonList("showError 2"), show(manager, "RewardedVideo", zone("AdMob", UNIT), shown.item).events);
    }

    @Test
    public void showsOnlyTheTwoAdTypes() {
        AdProviderManager manager = manager("AdMob");
        Recorder loaded = requestAndShow(manager, "RewardedVideo", zone("AdMob", UNIT));
        // Banners are loaded through loadBanner, not shown, so showAd with the Banner type sends
        // no event at all.
        assertTrue(show(manager, "Banner", zone("AdMob", UNIT), loaded.item).events.isEmpty());
    }

    @Test
    public void bannerIsSizedFromAdsizeOptions() {
        AdProviderManager manager = manager("AdMob");
        float density = activity.getResources().getDisplayMetrics().density;

        // The adsize-1 and adsize-2 options give width and height in dp, which are converted to
        // pixels by the screen density; e.g. 300 dp at density 2 is 600 px.
        AdView sized = (AdView) loadBanner(manager, zone("AdMob", UNIT, "adsize-1", "300", "adsize-2", "250")).banner;
        assertEquals(Math.round(300 * density), sized.getLayoutParams().width);
        assertEquals(Math.round(250 * density), sized.getLayoutParams().height);

        // Full width and auto height: 50 dp on a screen of 400 to 720 dp.
        AdView smart = (AdView) loadBanner(manager, zone("AdMob", UNIT)).banner;
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, smart.getLayoutParams().width);
        assertEquals(Math.round(50 * density), smart.getLayoutParams().height);

        // An empty unit id also fails the banner, with code 1.
        assertEquals(singletonList("failed 1"), loadBanner(manager, zone("AdMob", "")).events);
    }
}
