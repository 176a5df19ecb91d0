/*
 * Lazily builds a single Handler bound to the main Looper on first use and sends every post,
 * delayed post and removal through it, so the runnables run on the main thread. Null runnables are
 * dropped before posting.
 */
package com.lorrera.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    private static Handler handler;

    private static Handler getHandler() {
        if(handler == null) {
            Looper mainLooper = Looper.getMainLooper();
            if(mainLooper == null) throw new IllegalStateException("MainLooper is not prepared yet.");
            handler = new Handler(mainLooper);
        }
        return handler;
    }

    public static void post(Runnable r) {
        if(r == null) return;
        getHandler().post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        if(r == null) return;
        getHandler().postDelayed(r, delay);
    }

    public static void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }
}
