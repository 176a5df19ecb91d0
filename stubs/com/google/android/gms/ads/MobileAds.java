// Stand-in for legacy Google Mobile Ads (play-services-ads): initialization. Loads through the stand-in answer with a
// plain "AdMob" placeholder; a test sets noFill to make them answer with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    /** When true, every ad load answers with no fill (error code 3). */
    public static boolean noFill = false;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    static void answer(Runnable fill, AdLoadFailure failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) failure.onFailed(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else fill.run();
        });
    }

    interface AdLoadFailure {
        void onFailed(LoadAdError error);
    }
}
