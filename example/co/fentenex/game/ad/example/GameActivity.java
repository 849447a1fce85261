/*
 * Drives the ad library the way a game would. It builds a config that gives each of five provider
 * names a key, hands that config to an AdProviderManager, then asks for an ad of the type,
 * provider and zone named in the launching intent. When the request reports a loaded item, the
 * item is wrapped with the same type and zone into an AdRequest2 and shown. A banner is requested
 * for the same zone at the same time and added to the activity's frame. Every callback ends in
 * print, which prefixes the provider name.
 */
package co.fentenex.game.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.fentenex.game.ad.provider.AdItem;
import co.fentenex.game.ad.provider.AdProviderManager;
import co.fentenex.game.ad.provider.AdRequest2;
import co.abrtech.game.core.manager.ConfigManager;
import co.abrtech.game.core.response.ConfigResponse;
import co.abrtech.game.core.response.ad.AdConfigResponse;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * A game screen: requests an ad of the intent's type for its provider and zone, shows it once
 * loaded, loads a banner for the same zone into its layout, and prints every callback.
 */
public class GameActivity extends Activity {
    /**
     * Set from the intent before any request is made, so every callback that reaches print can
     * read it.
     */
    private String provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout layout = new FrameLayout(this);
        setContentView(layout);

        // The map is keyed by the provider names the manager looks up. Each name gets itself plus
        // "-app-key" as its key and no default options, e.g. "Unity" maps to "Unity-app-key".
        Map<String, AdProviderResponse> providers = new HashMap<>();
        for (String name : new String[]{"AdMob", "Tapsell", "TapsellPlus", "TraxnetPlus", "Unity"}) {
            providers.put(name, new AdProviderResponse(name + "-app-key", null));
        }
        final AdProviderManager adManager = new AdProviderManager(this,
                new ConfigManager(new ConfigResponse(new AdConfigResponse(providers))));

        provider = getIntent().getStringExtra("provider");
        final String adType = getIntent().getStringExtra("adType");
        // No zone options are given, so every option a provider reads falls back to the default
        // that provider passes.
        final ZoneProviderInfo zone = new ZoneProviderInfo(provider, getIntent().getStringExtra("zone"), null);

        adManager.requestAd(this, adType, zone, new RequestCallback() {
            @Override
            public void onLoaded(AdItem adItem) {
                print("loaded", "");
                // The show has to wait for onLoaded because the AdRequest2 carries the loaded
                // item. The same type and zone are reused so the request is routed to the provider
                // that loaded the item.
                adManager.showAd(GameActivity.this, new AdRequest2(adType, zone, adItem), new AdListener2() {
                    @Override
                    public void onShown() {
                        print("shown", "");
                    }

                    @Override
                    public void onClosed(AdRequest2 request) {
                        print("closed", "");
                    }

                    @Override
                    public void onShowError(int code, String message) {
                        print("show error", code + " " + message);
                    }

                    @Override
                    public void onRewarded(AdRequest2 request) {
                        print("rewarded", "");
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                print("failed", code + " " + message);
            }
        });

        // Issued right after requestAd without waiting for it, so banner callbacks and full-screen
        // callbacks can arrive in either order.
        adManager.loadBanner(this, "Banner", zone, new BannerCallback() {
            @Override
            public void onLoaded(View bannerView) {
                layout.addView(bannerView);
                print("banner loaded", bannerView.getClass().getSimpleName());
            }

            @Override
            public void onFailed(int code, String message) {
                print("banner failed", code + " " + message);
            }
        });
    }

    /**
     * Writes to standard output, not the Android log, so the lines appear in the console of the
     * Robolectric run.
     */
    private void print(String event, String detail) {
        System.out.println(provider + ": " + event + " " + detail);
    }
}
