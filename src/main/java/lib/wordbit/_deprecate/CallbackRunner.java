/*
 * Runs the callback's compute step on whatever thread executes this runnable, then posts the
 * result to onResult on the main thread.
 */
package lib.wordbit._deprecate;

import android.os.Handler;
import android.os.Looper;

class CallbackRunner implements Runnable {
    public NGCommon.CallbackThreadRunnable callback;
    @Override
    public void run() {

        final Object ret = callback.compute();

        Runnable ui = new Runnable() {
            @Override
            public void run() {
                callback.onResult(ret);
            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(ui, 0);
    }
}
