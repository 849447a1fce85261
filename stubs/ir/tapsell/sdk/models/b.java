/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk.models;

/**
 * The cache type of an ad request.
 */
public enum b {
    UNKNOWN, CACHED, STREAMED
}
