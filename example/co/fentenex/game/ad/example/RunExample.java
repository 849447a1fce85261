/*
 * Starts GameActivity under Robolectric with provider, zone and ad type taken from system
 * properties, defaulting to Unity, "video" and RewardedVideo. It then drains the main looper so
 * the queued callbacks run before the test ends.
 */
package co.fentenex.game.ad.example;

import android.content.Intent;

import co.abrtech.game.core.AbrApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts GameActivity under Robolectric with -Dprovider, -Dzone and -DadType, and runs the main
 * looper until every callback has come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AbrApplication.class)
public class RunExample {

    @Test
    public void run() {
        Intent intent = new Intent()
                .putExtra("provider", System.getProperty("provider", "Unity"))
                .putExtra("zone", System.getProperty("zone", "video"))
                .putExtra("adType", System.getProperty("adType", "RewardedVideo"));
        // setup() takes the activity through create, start and resume, so both requests in
        // onCreate are issued here.
        Robolectric.buildActivity(GameActivity.class, intent).setup();
        // Callbacks posted to the main looper run only when it is idled; without this the test
        // would end before anything is printed.
        ShadowLooper.idleMainLooper();
    }
}
