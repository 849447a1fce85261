/* Stand-in for Unity Ads 3.x, which no registry here serves. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

/**
 * Loads for a ready placement and takes its size; otherwise fails with NO_FILL.
 */
public class BannerView extends View {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * This stub makes no ad request: the result depends only on UnityAds.isReady for the
     * placement, unlike Unity Ads, which requests the banner from its server.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!UnityAds.isReady(placementId)) {
                listener.onBannerFailedToLoad(this,
                        new BannerErrorInfo("placement not ready: " + placementId, BannerErrorInfo.BannerErrorCode.NO_FILL));
                return;
            }
            setLayoutParams(new ViewGroup.LayoutParams(dp(size.width), dp(size.height)));
            listener.onBannerLoaded(this);
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
