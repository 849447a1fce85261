/*
 * Reuses the Tapsell Plus provider unchanged and exposes the same required SDK classes for
 * registration.
 */
package co.fentenex.game.ad.network.traxnetplus;

import co.fentenex.game.ad.tapsellplus.TapsellPlusAdProvider;

/**
 * Traxnet Plus is the Tapsell Plus mediation under its other brand.
 */
public class TraxnetPlusProvider extends TapsellPlusAdProvider {
    public static final String[] REQUIRED_CLASSES = TapsellPlusAdProvider.requiredClasses;
}
