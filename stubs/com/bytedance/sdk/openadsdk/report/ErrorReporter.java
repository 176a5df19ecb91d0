// Stands in for the Pangle error reporter, written from the jsbridge handlers: errors go to the log.
package com.bytedance.sdk.openadsdk.report;

import android.util.Log;

public class ErrorReporter {
    public static void report(Throwable t, String tag, String rit, String extra, int position) {
        Log.e("PangleError", "at " + position + " " + tag + " " + rit + " " + extra, t);
    }
}
