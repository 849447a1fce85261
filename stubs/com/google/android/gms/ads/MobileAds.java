/*
 * Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. Loads and
 * shows are computed from the call and delivered on the main looper after the call returns.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    static boolean initialized;

    /**
     * The stand-in has no mediation adapters: the status lists the SDK itself.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        final Map<String, AdapterStatus> adapters = new HashMap<>();
        adapters.put(MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "Initialized"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(adapters)));
    }
}
