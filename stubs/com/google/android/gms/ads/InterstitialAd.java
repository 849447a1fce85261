/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded interstitial shows once: it opens, then closes. This API has no show error, so one
 * that is not loaded is not shown.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An unset unit id fails with code 1 here; the real InterstitialAd throws
            // IllegalStateException from loadAd instead.
            LoadAdError error = LoadAdError.check(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            responseInfo = new ResponseInfo(adUnitId);
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
