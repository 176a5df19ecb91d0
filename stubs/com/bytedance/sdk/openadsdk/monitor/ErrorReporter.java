// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.monitor;

import android.util.Log;

public class ErrorReporter {
    public static void report(Throwable t, String tag, String rit, String extra, int position) {
        Log.e("PangleMonitor", "at " + position + " " + tag + " " + rit + " " + extra, t);
    }
}
