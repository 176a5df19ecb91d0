// Stand-in for the AdPopcorn SSP SDK's logger (com.igaworks.ssp.common.util.log.APSSPLogger).
package com.igaworks.ssp.common.util.log;

import android.util.Log;

public final class APSSPLogger {
    private static String TAG = "AdPopcornSSP";
    private static boolean enabled = false;

    private APSSPLogger() {}

    public static void init(android.content.Context context, String tag, boolean on) {
        TAG = tag;
        enabled = on;
    }

    public static void setCommonLogTag(String tag) { TAG = tag; }

    public static void setDebugActivated(boolean on) { enabled = on; }

    private static String line(String placementId, Thread thread, String message) {
        return (placementId != null ? "[" + placementId + "] " : "") + "[" + thread.getName() + "] " + message;
    }

    public static void d(Thread thread, String message) { d(null, thread, message); }
    public static void i(Thread thread, String message) { i(null, thread, message); }
    public static void e(Thread thread, String message) { e(null, thread, message); }
    public static void d(String placementId, Thread thread, String message) { if (enabled) Log.d(TAG, line(placementId, thread, message)); }
    public static void i(String placementId, Thread thread, String message) { if (enabled) Log.i(TAG, line(placementId, thread, message)); }
    public static void e(String placementId, Thread thread, String message) { if (enabled) Log.e(TAG, line(placementId, thread, message)); }
    public static void exception(Thread thread, Throwable e) { if (enabled) Log.e(TAG, "[" + thread.getName() + "]", e); }
}
