/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A loaded rewarded ad shows once: it opens, earns its reward, then closes. Showing one that is not
 * loaded, or again, fails with code 2 (not ready).
 */
public class RewardedAd {
    private final String adUnitId;
    private ResponseInfo responseInfo;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.check(adUnitId);
            if (error != null) {
                callback.onRewardedAdFailedToLoad(error);
                return;
            }
            responseInfo = new ResponseInfo(adUnitId);
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        // A second show also fails with code 2 here; the real SDK reports reuse of a shown ad with
        // its own code, ERROR_CODE_AD_REUSED.
        final boolean ready = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                callback.onRewardedAdFailedToShow(new AdError(2, "The ad is not ready"));
                return;
            }
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }
}
