/*
 * A timer task that posts its callback's onDelayed to the context's main looper when the Timer
 * fires.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.os.Handler;

import java.util.TimerTask;

class DelayTask extends TimerTask {
    public NGCommon.CallbackDelay callback;
    public Context context;

    @Override
    public void run() {

        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDelayed();
            }
        });
    }
}
