/*
 * The events of one show: the tests record shown, then rewarded if there is a reward, then closed,
 * or else a single show error.
 */
package co.fentenex.game.ad.listener.callback;

import co.fentenex.game.ad.provider.AdRequest2;

/**
 * Receives the events of one shown ad. Implemented by the library's caller.
 */
public interface AdListener2 {
    void onShown();

    void onClosed(AdRequest2 request);

    void onShowError(int code, String message);

    void onRewarded(AdRequest2 request);
}
