/* Stand-in for the Tapsell Plus SDK, which no registry here serves. */
package ir.tapsell.plus;

public interface AdShowListener {
    void onOpened();

    void onClosed();

    void onError(String message);

    void onRewarded();
}
