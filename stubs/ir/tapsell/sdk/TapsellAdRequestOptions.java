/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.b;

public class TapsellAdRequestOptions {
    public static final b CACHE_TYPE_CACHED = b.CACHED;
    public static final b CACHE_TYPE_STREAMED = b.STREAMED;

    final b cacheType;

    public TapsellAdRequestOptions(b cacheType) {
        this.cacheType = cacheType;
    }
}
