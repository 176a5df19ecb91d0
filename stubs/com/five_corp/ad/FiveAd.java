// Stands in for the FiveAd SDK entry point, written from lib.page.core.ad and the Pangle mediation
// adapter for LINE: initialize keeps the configuration; ads load only after it. Set noFill to make
// every load answer NO_AD.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FiveAd {
    /** A test sets this to make every load answer NO_AD. */
    public static volatile boolean noFill = false;

    private static FiveAdConfig config;

    public static String getSdkSemanticVersion() { return "2.8.0"; }

    public static synchronized void initialize(Context context, FiveAdConfig fiveAdConfig) {
        if (config == null && fiveAdConfig != null && fiveAdConfig.appId != null && !fiveAdConfig.appId.isEmpty()) {
            config = fiveAdConfig;
        }
    }

    public static synchronized boolean isInitialized() { return config != null; }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The error a load gets, or null for a fill. */
    static FiveAdErrorCode loadError(String slotId) {
        if (!isInitialized()) return FiveAdErrorCode.INVALID_STATE;
        if (slotId == null || slotId.isEmpty()) return FiveAdErrorCode.BAD_SLOT_ID;
        return noFill ? FiveAdErrorCode.NO_AD : null;
    }
}
