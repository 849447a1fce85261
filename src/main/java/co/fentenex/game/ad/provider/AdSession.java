/*
 * Pairs a shown request with the listener its events go to, so onClosed and onRewarded can be sent
 * along with the original request.
 */
package co.fentenex.game.ad.provider;

import co.fentenex.game.ad.listener.callback.AdListener2;

/**
 * A shown request with the listener that receives its events.
 */
public class AdSession {
    private final AdRequest2 request;
    private final AdListener2 listener;

    public AdSession(AdRequest2 request, AdListener2 listener) {
        this.request = request;
        this.listener = listener;
    }

    public AdRequest2 getRequest() {
        return request;
    }

    public AdListener2 getListener() {
        return listener;
    }
}
