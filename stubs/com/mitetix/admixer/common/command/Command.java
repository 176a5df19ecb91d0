// Stands in for the AdMixer SDK command base, written from its callers in this SDK fragment: a
// unit of work that reports its completion (with its data) to a listener on the main thread.
package com.mitetix.admixer.common.command;

import android.os.Handler;
import android.os.Looper;

public abstract class Command {
    public interface OnCommandCompletedListener {
        void onCommandCompleted(Command command);
    }

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final OnCommandCompletedListener listener;
    private int tag;
    private int retryCount;
    protected volatile boolean cancelled;
    protected Object data;

    protected Command(OnCommandCompletedListener listener) {
        this.listener = listener;
    }

    public void setTag(int tag) { this.tag = tag; }

    public int getTag() { return tag; }

    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

    public int getRetryCount() { return retryCount; }

    public Object getData() { return data; }

    public abstract void execute();

    public void cancel() { cancelled = true; }

    protected void complete() {
        MAIN.post(() -> {
            if (!cancelled && listener != null) listener.onCommandCompleted(this);
        });
    }
}
