/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened();

    void onClosed();

    void onError(String error);

    void onRewarded(boolean completed);
}
