/*
 * Reports a failed interstitial preparation by code; the tests expect 104 when no usable provider
 * exists.
 */
package co.fentenex.game.ad.listener.callback;

public interface InterstitialCallback {
    void onError(int code);
}
