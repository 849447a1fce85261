/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads;

/**
 * Width and height in dp, or the sentinels.
 */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
