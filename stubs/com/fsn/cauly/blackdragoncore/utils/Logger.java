// Stand-in for the Cauly SDK's internal logger (com.fsn.cauly.blackdragoncore.utils.Logger): both
// level names its callers use print through the public Cauly log switch.
package com.fsn.cauly.blackdragoncore.utils;

public final class Logger {
    public enum Level { Verbose, Debug, Info, Warn, Error }

    public enum LogLevel { Verbose, Debug, Info, Warn, Error }

    private Logger() {}

    public static void log(Level level, String message) {
        com.fsn.cauly.Logger.writeLog(com.fsn.cauly.Logger.LogLevel.values()[level.ordinal()], message);
    }

    public static void log(LogLevel level, String message) {
        com.fsn.cauly.Logger.writeLog(com.fsn.cauly.Logger.LogLevel.values()[level.ordinal()], message);
    }
}
