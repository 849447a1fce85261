/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk.bannerads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.sdk.Tapsell;

/**
 * Requests its banner when created. Without a connected network it reports onNoNetwork; a request
 * that Tapsell refuses, onError; a banner wider than the screen has no ad available. A filled
 * banner takes its type's size.
 */
public class TapsellBannerView extends View {
    private TapsellBannerViewEventListener listener;

    public TapsellBannerView(final Activity activity, final TapsellBannerType type, final String zoneId) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            String error = Tapsell.requestError(zoneId);
            if (network == null || !network.isConnected()) {
                listener.onNoNetwork();
            } else if (error != null) {
                listener.onError(error);
            } else if (type.width > getResources().getConfiguration().screenWidthDp) {
                listener.onNoAdAvailable();
            } else {
                setLayoutParams(new ViewGroup.LayoutParams(dp(type.width), dp(type.height)));
                listener.onRequestFilled();
            }
        });
    }

    public void setEventListener(TapsellBannerViewEventListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
