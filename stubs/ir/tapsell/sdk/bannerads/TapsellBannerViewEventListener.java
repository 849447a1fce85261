/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {
    void onRequestFilled();

    void onNoAdAvailable();

    void onHideBannerView();

    void onError(String error);

    void onNoNetwork();
}
