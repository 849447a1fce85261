/*
 * Reports a banner load: either the ready view to add to a layout, or a code and a message.
 */
package co.fentenex.game.ad.listener.callback;

import android.view.View;

public interface BannerCallback {
    void onLoaded(View bannerView);

    void onFailed(int code, String message);
}
