/*
 * The outcome of requestAd: either a loaded item to pass to showAd, or an error code with a
 * message.
 */
package co.fentenex.game.ad.listener.callback;

import co.fentenex.game.ad.provider.AdItem;

public interface RequestCallback {
    /**
     * The item goes into the AdRequest2 that shows the ad.
     */
    void onLoaded(AdItem adItem);

    void onFailed(int code, String message);
}
