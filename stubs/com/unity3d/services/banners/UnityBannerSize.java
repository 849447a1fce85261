/* Stand-in for Unity Ads 3.x, which no registry here serves. */
package com.unity3d.services.banners;

/**
 * Width and height in dp.
 */
public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
