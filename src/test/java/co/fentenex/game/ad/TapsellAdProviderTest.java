/*
 * Exercises the Tapsell provider through AdProviderManager. It covers event order for rewarded and
 * interstitial shows, a skipped video closing without a reward, request and show error codes, how
 * zone options become extras of the intent that starts the ad activity, and banner sizing and
 * failure codes. Each check idles the main looper before reading the Recorder, so queued SDK
 * callbacks have run.
 */
package co.fentenex.game.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;
import co.fentenex.game.ad.provider.AdRequest2;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stand-in serves rewarded video from zones whose id contains "video".
 */
public class TapsellAdProviderTest extends AdTestBase {

    @Test
    public void rewardedAdClosesOnceFromOnRewardedAndInterstitialFromOnClosed() {
        AdProviderManager manager = manager("Tapsell");
        assertEquals(asList("loaded", "shown", "rewarded", "closed"),
                requestAndShow(manager, "RewardedVideo", zone("Tapsell", "video")).events);
        assertEquals(asList("loaded", "shown", "closed"),
                requestAndShow(manager, "Interstitial", zone("Tapsell", "interstitial")).events);
    }

    @Test
    public void skippedVideoClosesWithoutReward() {
        AdProviderManager manager = manager("Tapsell");
        Recorder recorder = request(manager, "RewardedVideo", zone("Tapsell", "video"));
        Recorder shown = new Recorder();
        // A separate recorder is used so only the show events are compared.
        manager.showAd(activity, new AdRequest2("RewardedVideo", zone("Tapsell", "video"), recorder.item), shown);
        // Finishing the activity before idling models a skipped video, and the listener then sees
        // closed with no rewarded event.
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("shown", "closed"), shown.events);
    }

    @Test
    public void requestAndShowErrors() {
        AdProviderManager manager = manager("Tapsell");
        // An empty zone id fails the request with code 0.
        assertEquals(singletonList("failed 0"), request(manager, "RewardedVideo", zone("Tapsell", "")).events);
        // An empty item is refused at show time with code 1, as it is with AdMob.
        assertEquals(singletonList("showError 1"), show(manager, "RewardedVideo", zone("Tapsell", "video"), AdItem.empty()).events);

        // An ad shows once; the SDK refuses it the second time.
        Recorder shown = requestAndShow(manager, "RewardedVideo", zone("Tapsell", "video"));
        assertEquals(singletonList("showError 0"), show(manager, "RewardedVideo", zone("Tapsell", "video"), shown.item).events);
    }

    @Test
    public void requestAndShowOptionsReachTheSdk() {
        AdProviderManager manager = manager("Tapsell");
        requestAndShow(manager, "Interstitial", zone("Tapsell", "z"));
        // Each show starts one activity, and getNextStartedActivity takes that intent off the
        // queue, so later checks read the next show's intent.
        Intent defaults = shadowOf(activity).getNextStartedActivity();
        // With no options, the request uses cacheType CACHED, rotation mode 3 and back navigation
        // enabled.
        assertEquals("CACHED", defaults.getStringExtra("cacheType"));
        assertEquals(3, defaults.getIntExtra("rotationMode", 0));
        assertFalse(defaults.getBooleanExtra("backDisabled", true));

        // Options prefixed r- set request parameters and options prefixed s- set show parameters.
        // Each value is carried into the matching extra, e.g. r-CacheType 2 gives STREAMED and
        // s-RotationMode 1 gives rotationMode 1.
        requestAndShow(manager, "Interstitial", zone("Tapsell", "z", "r-CacheType", "2",
                "s-RotationMode", "1", "s-ImmersiveMode", "true", "s-BackDisabled", "true", "s-ShowDialog", "false",
                "s-WarnBackPressedDialogMessage", "Leave?", "s-WarnBackPressedDialogPositiveButtonText", "Yes",
                "s-WarnBackPressedDialogNegativeButtonText", "No"));
        Intent given = shadowOf(activity).getNextStartedActivity();
        assertEquals("STREAMED", given.getStringExtra("cacheType"));
        assertEquals(1, given.getIntExtra("rotationMode", 0));
        assertEquals(asList(true, true, false), asList(given.getBooleanExtra("immersiveMode", false),
                given.getBooleanExtra("backDisabled", false), given.getBooleanExtra("showDialog", true)));
        assertEquals(asList("Leave?", "Yes", "No"), asList(given.getStringExtra("warnBackPressedDialogMessage"),
                given.getStringExtra("warnBackPressedDialogPositiveButtonText"),
                given.getStringExtra("warnBackPressedDialogNegativeButtonText")));

        // A cache type outside the known values becomes UNKNOWN instead of failing the request.
        requestAndShow(manager, "Interstitial", zone("Tapsell", "z", "r-CacheType", "7"));
        assertEquals("UNKNOWN", shadowOf(activity).getNextStartedActivity().getStringExtra("cacheType"));
    }

    @Test
    public void bannerIsSizedFromSizeOptionAndReportsFailureCodes() {
        AdProviderManager manager = manager("Tapsell");
        float density = activity.getResources().getDisplayMetrics().density;
        // The size option names a width and height in dp, so BANNER_300x250 becomes 300 by 250 dp
        // converted to pixels.
        Recorder sized = loadBanner(manager, zone("Tapsell", "b", "size", "BANNER_300x250"));
        assertEquals(Math.round(300 * density), sized.banner.getLayoutParams().width);
        assertEquals(Math.round(250 * density), sized.banner.getLayoutParams().height);
        // A size name the provider does not know falls back to a banner 320 dp wide.
        Recorder fallback = loadBanner(manager, zone("Tapsell", "b", "size", "BANNER_1x1"));
        assertEquals(Math.round(320 * density), fallback.banner.getLayoutParams().width);

        // No ad is available for a banner wider than the screen.
        assertEquals(singletonList("failed 103"), loadBanner(manager, zone("Tapsell", "b", "size", "BANNER_728x90")).events);
        // An empty zone id fails the banner with code 0, the same code as for requests.
        assertEquals(singletonList("failed 0"), loadBanner(manager, zone("Tapsell", "")).events);
        // Removing the active network makes a valid zone fail with -100.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(singletonList("failed -100"), loadBanner(manager, zone("Tapsell", "b")).events);
    }
}
