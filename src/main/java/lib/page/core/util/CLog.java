/*
 * Writes to Android's log only when the running app is marked debuggable, and drops null messages.
 * String messages get a prefix naming the calling file, method and line, taken from the current
 * stack. The one-argument forms use the fixed tag and the two-argument forms use the caller's tag.
 * The debuggable check is repeated on every call.
 */
package lib.page.core.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import lib.page.core.BaseApplication2;

public class CLog {

	private static final String TAG = "PAGE_APP";

	private static final String DEBUG = "debug";

	private static String sBuildType = "release";

	private static boolean IS_SHOW = true;

	private static String buildLogMsg(String message) {

		try {
			// On Android's runtime, index 4 skips the frames of the stack-trace call, this helper
			// and the public CLog method, and so reaches the code that called CLog. A shorter
			// stack throws here and falls back to the bare message.
			StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

			StringBuilder sb = new StringBuilder();
			sb.append("CLOG [");
			sb.append(ste.getFileName());
			sb.append(" > ");
			sb.append(ste.getMethodName());
			sb.append(" > ");
			sb.append("# " + ste.getLineNumber());
			sb.append("] ");
			sb.append(message);

			return sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return message;
		}
	}

	public static void d(String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.d(TAG, buildLogMsg(message));
	}

	public static void e(String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.e(TAG, buildLogMsg(message));
	}

	public static void i(String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.i(TAG, buildLogMsg(message));
	}

	public static boolean isDebug() {
		boolean debug = false;
		try {
			// Any failure here, such as the app context not yet being available, counts as not
			// debuggable, so logging stays off.
			debug = (BaseApplication2.getAppContext2().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
		}

		return debug;
	}

	public static void v(String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.v(TAG, buildLogMsg(message));
	}

	public static void w(String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.w(TAG, buildLogMsg(message));
	}

	public static void d(String tag, String message) {
		if (!isDebug() || message == null) {
			return;
		}

		if (tag.equals("PAGE_APP")) {
			return;
		}

		Log.d(tag, buildLogMsg(message));
	}

	public static void e(Throwable e) {
		if (!isDebug() || e == null) {
			return;
		}
		// Logs only the exception message, with no caller prefix and no stack trace.
		Log.e(TAG, " exception : " + e.getMessage());
	}

	public static void i(String tag, String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.i(tag, buildLogMsg(message));
	}

	public static void v(String tag, String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.v(tag, buildLogMsg(message));
	}

	public static void w(String tag, String message) {
		if (!isDebug() || message == null) {
			return;
		}
		Log.w(tag, buildLogMsg(message));
	}

	public static void e(String tag, String message) {
		if (!isDebug() || message == null) {
			return;
		}

		Log.e(tag, buildLogMsg(message));
	}
}
