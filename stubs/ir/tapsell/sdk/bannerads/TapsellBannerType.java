/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk.bannerads;

/**
 * Banner sizes in dp.
 */
public enum TapsellBannerType {
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    final int width;
    final int height;

    TapsellBannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
