/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner. Once loaded its layout params hold the ad size: FULL_WIDTH matches the parent and
 * AUTO_HEIGHT is 32, 50 or 90 dp for a screen up to 400 dp, up to 720 dp, or taller.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
            // An unset unit id fails the load with code 1 here; the real AdView throws
            // IllegalStateException from loadAd when its size or unit id is unset.
            LoadAdError error = LoadAdError.check(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            int screenHeight = getResources().getConfiguration().screenHeightDp;
            int height = adSize.height != AdSize.AUTO_HEIGHT ? adSize.height
                    : screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
            setLayoutParams(new ViewGroup.LayoutParams(
                    adSize.width == AdSize.FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : dp(adSize.width), dp(height)));
            responseInfo = new ResponseInfo(adUnitId);
            adListener.onAdLoaded();
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
