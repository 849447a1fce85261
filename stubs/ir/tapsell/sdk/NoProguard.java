/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk;

/**
 * Marks classes that code shrinking keeps.
 */
public interface NoProguard {
}
