/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, ResponseInfo responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * What a load of this unit id meets, or null when it loads: code 0 before MobileAds is
     * initialized, code 1 (invalid request) for a unit id that is not "publisher/slot".
     */
    public static LoadAdError check(String adUnitId) {
        // Loads fail here until initialize is called; the real SDK loads without a prior
        // MobileAds.initialize call.
        if (!MobileAds.initialized) {
            return new LoadAdError(0, "Mobile Ads SDK is not initialized", null);
        }
        if (adUnitId == null || adUnitId.indexOf('/') <= 0) {
            return new LoadAdError(1, "Invalid ad unit id: " + adUnitId, null);
        }
        return null;
    }
}
