// Stand-in for the Lorrera mediation SDK's logger (com.lorrera.manager.LogPrint): Android log lines
// under one tag, printed only while logging is on.
package com.lorrera.manager;

import android.util.Log;

public final class LogPrint {
    private static final String TAG = "Lorrera";
    private static boolean logPrint = false;

    private LogPrint() {}

    public static void setLogPrint(boolean on) { logPrint = on; }
    public static boolean isLogPrint() { return logPrint; }

    public static void d(String message) { if (logPrint) Log.d(TAG, String.valueOf(message)); }
    public static void d(String tag, String message) { if (logPrint) Log.d(TAG, tag + " " + message); }
    public static void w(String message) { if (logPrint) Log.w(TAG, String.valueOf(message)); }
    public static void e(String message) { if (logPrint) Log.e(TAG, String.valueOf(message)); }
    public static void e(String tag, String message) { if (logPrint) Log.e(TAG, tag + " " + message); }
}
