/*
 * Hands the IBinder received when an Android service binds to whichever thread is waiting for it,
 * through a queue that holds at most one binder.
 */
package com.fenravan.sdk.advertising;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingConnection implements ServiceConnection {
    public boolean connected = false;
    /**
     * Capacity 1: a second onServiceConnected blocks in put until the first binder has been taken;
     * a failed or interrupted put is logged, not rethrown.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            binderQueue.put(iBinder);
        } catch (Exception e) {
            com.fenravan.sdk.logging.ErrorLogger.logError(e, new StringBuilder("AdvertisingConnection : "));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
