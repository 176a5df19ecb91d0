// Stand-in for the Cauly SDK's public log switch and logger (com.fsn.cauly.Logger).
package com.fsn.cauly;

import android.util.Log;

public final class Logger {
    public enum LogLevel { Verbose, Debug, Info, Warn, Error, None }

    private static LogLevel level = LogLevel.None;

    private Logger() {}

    public static void setLogLevel(LogLevel logLevel) { level = logLevel; }
    public static LogLevel getLogLevel() { return level; }

    public static void writeLog(LogLevel logLevel, String message) {
        if (level == LogLevel.None || logLevel.ordinal() < level.ordinal()) return;
        Log.println(logLevel == LogLevel.Error ? Log.ERROR : logLevel == LogLevel.Warn ? Log.WARN : Log.DEBUG, "Cauly", message);
    }
}
