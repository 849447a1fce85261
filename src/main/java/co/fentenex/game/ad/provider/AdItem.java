/*
 * Base token for a loaded ad. empty() gives an item that carries nothing, and the tests show
 * providers refuse it at show time.
 */
package co.fentenex.game.ad.provider;

/**
 * A loaded ad, handed from requestAd to showAd. Providers that need something to show it subclass
 * this.
 */
public class AdItem {

    public static AdItem empty() {
        return new AdItem();
    }
}
