/*
 * Runs the TapsellPlus provider through AdProviderManager against the TapsellPlus stub and
 * compares the recorded events, in order, as strings. It covers a request followed by a show for
 * rewarded video and interstitial zones, failures for an empty zone id and for a zone that was
 * never requested, and banner sizing inside a container.
 */
package co.fentenex.game.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;

import org.junit.Test;

public class TapsellPlusAdProviderTest extends AdTestBase {

    @Test
    public void requestsAndShowsUnderBothNames() {
        // Both provider names are configured, and the two zones use different names, so each name
        // must lead to a working request and show.
        AdProviderManager manager = manager("TapsellPlus", "TraxnetPlus");
        // Only the rewarded-video zone records "rewarded", because the stub remembers that the
        // zone was requested as rewarded and calls onRewarded between open and close.
        assertEquals(asList("loaded", "shown", "rewarded", "closed"),
                requestAndShow(manager, "RewardedVideo", zone("TapsellPlus", "video")).events);
        assertEquals(asList("loaded", "shown", "closed"),
                requestAndShow(manager, "Interstitial", zone("TraxnetPlus", "interstitial")).events);
    }

    @Test
    public void requestAndShowErrors() {
        AdProviderManager manager = manager("TapsellPlus");
        // The stub rejects an empty zone id, so the request records a single failure and nothing
        // loads.
        assertEquals(singletonList("failed 0"), request(manager, "Interstitial", zone("TapsellPlus", "")).events);
        // The stub finds nothing requested for this zone and calls onError, so no "shown" or
        // "closed" follows the show error.
        assertEquals(singletonList("showError 0"), show(manager, "Interstitial", zone("TapsellPlus", "never-requested"), AdItem.empty()).events);
    }

    @Test
    public void bannerFrameHoldsBannerSizedFromSizeOption() {
        AdProviderManager manager = manager("TapsellPlus");
        // Sizes are compared in pixels, and the stub converts dp with the display density: 300 dp
        // at density 2 gives 600 px.
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner is the container, and the stub adds the sized view as its first child, so
        // child 0 carries the BANNER_300x250 size taken from the "size" option.
        View banner = ((FrameLayout) loadBanner(manager, zone("TapsellPlus", "b", "size", "BANNER_300x250")).banner).getChildAt(0);
        assertEquals(Math.round(300 * density), banner.getLayoutParams().width);
        assertEquals(Math.round(250 * density), banner.getLayoutParams().height);
        // With no size option, the child is 50 dp high; only the height is checked.
        View fallback = ((FrameLayout) loadBanner(manager, zone("TapsellPlus", "b")).banner).getChildAt(0);
        assertEquals(Math.round(50 * density), fallback.getLayoutParams().height);

        assertEquals(singletonList("failed 0"), loadBanner(manager, zone("TapsellPlus", "")).events);
    }
}
