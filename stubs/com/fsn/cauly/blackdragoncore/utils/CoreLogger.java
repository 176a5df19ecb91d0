// Stand-in for the Cauly SDK's core logger (com.fsn.cauly.blackdragoncore.utils.CoreLogger).
package com.fsn.cauly.blackdragoncore.utils;

public final class CoreLogger {
    public enum Level { Verbose, Debug, Info, Warn, Error }

    private CoreLogger() {}

    public static void write(Level level, String message) {
        com.fsn.cauly.Logger.writeLog(com.fsn.cauly.Logger.LogLevel.values()[level.ordinal()], message);
    }
}
