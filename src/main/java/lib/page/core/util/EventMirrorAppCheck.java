/*
 * Installs Firebase App Check with the Play Integrity provider at most once per process, and only
 * in the app's main process. An atomic flag makes concurrent or repeated calls return early. A
 * failed install resets the flag so that a later call can try again.
 */
package lib.page.core.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.firebase.appcheck.FirebaseAppCheck;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * App Check 를 Play Integrity 로 설치한다.
 */
public final class EventMirrorAppCheck {
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);

    private EventMirrorAppCheck() {
    }

    public static void ensureInstalled(Context context) {
        // The process check runs first, so the flag is never taken in a secondary process.
        if (!isMainProcess(context) || !INITIALIZED.compareAndSet(false, true)) {
            return;
        }

        try {
            // The false argument turns off automatic token refresh.
            FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
                    EventMirrorAppCheckProviderFactory.create(), false);

            CLog.d("EventMirrorAppCheck", "provider installed; auto refresh disabled");

        } catch (Throwable throwable) {
            INITIALIZED.set(false);
            CLog.w("EventMirrorAppCheck",
                    "provider install failed: " + throwable.getClass().getSimpleName());
        }
    }

    /**
     * On API 28 and later, compares the package name with the current process name; before that,
     * looks for this pid among the running processes. If neither gives an answer, including on any
     * error, it assumes the main process.
     */
    private static boolean isMainProcess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return context.getPackageName().equals(Application.getProcessName());
        }

        try {
            ActivityManager manager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> processes = manager != null
                    ? manager.getRunningAppProcesses()
                    : null;

            if (processes != null) {
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        return context.getPackageName().equals(process.processName);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return true;
    }
}
