// Stands in for the Privonia ad SDK logger, written from its callers in this SDK fragment: it
// writes to the Android log at or above its priority.
package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.util.Log;

public class GNAdLogger {
    private static final GNAdLogger INSTANCE = new GNAdLogger();
    private int priority = Log.WARN;

    public static GNAdLogger getInstance() { return INSTANCE; }

    public void loadPriority(Context context) {}

    public void setPriority(int priority) { this.priority = priority; }

    public int getPriority() { return priority; }

    public int getLogPriority() { return priority; }

    private void log(int level, String tag, String message) {
        if (level >= priority) Log.println(level, tag, String.valueOf(message));
    }

    public void verbose(String tag, String message) { log(Log.VERBOSE, tag, message); }

    public void debug(String tag, String message) { log(Log.DEBUG, tag, message); }

    public void info(String tag, String message) { log(Log.INFO, tag, message); }

    public void notice(String tag, String message) { log(Log.INFO, tag, message); }

    public void warn(String tag, String message) { log(Log.WARN, tag, message); }

    public void warning(String tag, String message) { log(Log.WARN, tag, message); }

    public void error(String tag, String message) { log(Log.ERROR, tag, message); }

    public void e(String tag, String message) { log(Log.ERROR, tag, message); }
}
