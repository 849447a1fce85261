/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(String adId);

    void onError(String error);
}
