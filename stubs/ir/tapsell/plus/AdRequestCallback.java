/* Stand-in for the Tapsell Plus SDK, which no registry here serves. */
package ir.tapsell.plus;

public interface AdRequestCallback {
    void response();

    void error(String message);
}
