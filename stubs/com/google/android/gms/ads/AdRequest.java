/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
