/*
 * The contract each ad network implements: initialize once with its config entry, report whether
 * that worked, load full-screen ads and banners for a zone, and show a loaded ad. Preparing an
 * interstitial is optional, and refresh lets a changed config replace the stored entry.
 */
package co.fentenex.game.ad.provider;

import android.app.Activity;

import co.fentenex.game.ad.listener.callback.AdListener2;
import co.fentenex.game.ad.listener.callback.BannerCallback;
import co.fentenex.game.ad.listener.callback.InterstitialCallback;
import co.fentenex.game.ad.listener.callback.RequestCallback;
import co.abrtech.game.core.response.ad.AdProviderResponse;
import co.abrtech.game.core.response.ad.ZoneProviderInfo;

/**
 * One ad network. Subclasses need a public no-arg constructor, as AdProviderManager creates them
 * by reflection.
 */
public abstract class AdProvider {
    /**
     * The config entry last set; only setResponse writes it.
     */
    private AdProviderResponse response;

    public abstract void showAd(Activity activity, AdRequest2 request, AdListener2 listener);

    public abstract void initialize(Activity activity, AdProviderResponse response);

    public abstract boolean isInitialized();

    /**
     * Results go to the callback. The loaded AdItem has to come back through an AdRequest2 to
     * showAd on the same provider.
     */
    public abstract void requestAd(Activity activity, String adType, ZoneProviderInfo zone, RequestCallback callback);

    public abstract void loadBanner(Activity activity, String adType, ZoneProviderInfo zone, BannerCallback callback);

    /**
     * The default does nothing and never calls the callback.
     */
    public void onPrepareInterstitial(Activity activity, ZoneProviderInfo zone, InterstitialCallback callback) {
    }

    /**
     * A null response keeps the previous one.
     */
    public void refresh(AdProviderResponse response) {
        if (response != null) {
            setResponse(response);
        }
    }

    protected void setResponse(AdProviderResponse response) {
        this.response = response;
    }
}
