/*
 * Static logging wrapper over Android Log with a single tag; each method prints only when the
 * global level's ordinal is at or below its own. With the default WARN, debug and info messages
 * are dropped while warn and error messages print, and log() is an alias for debug().
 */
package com.mitetix.admixer.common;

import android.util.Log;

public class AdMixerLog {

    public static LogLevel level = LogLevel.WARN;
    private static final String PREFIX = "AdMixerSDK::3.0.11";

    public enum LogLevel {
        NONE, VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
    }

    public static void log(String message) {
        debug(message);
    }

    public static void debug(String message) {
        if (level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            Log.d(PREFIX, message);
        }
    }

    public static void error(String message) {
        if (level.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(PREFIX, message);
        }
    }

    public static void info(String message) {
        if (level.ordinal() <= LogLevel.INFO.ordinal()) {
            Log.i(PREFIX, message);
        }
    }

    public static void warn(String message) {
        if (level.ordinal() <= LogLevel.WARN.ordinal()) {
            Log.w(PREFIX, message);
        }
    }
}
