/* Stand-in for Unity Ads 3.x, which no registry here serves. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    /**
     * The real enum also has UNKNOWN, NATIVE_ERROR and WEBVIEW_ERROR.
     */
    public enum BannerErrorCode {
        NO_FILL
    }

    public final String errorMessage;
    public final BannerErrorCode errorCode;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
