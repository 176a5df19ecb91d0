// Stands in for the Pangle JS bridge asynchronous method, written from the jsbridge handlers: a
// new instance serves each call (from its Factory) and answers once, with a result or by terminating.
package com.bytedance.sdk.component.bridge;

public abstract class BaseAsyncMethod<P, R> {
    public interface Factory {
        BaseAsyncMethod create();
    }

    /** Receives the one answer of a call. */
    public interface ResultSink {
        void onResult(CallContext context, Object result, boolean terminated);
    }

    private CallContext context;
    private ResultSink sink;
    private boolean finished;

    void attach(CallContext context, ResultSink sink) {
        this.context = context;
        this.sink = sink;
    }

    public abstract void invoke(P params, CallContext context) throws Exception;

    protected final void finishWithResult(R result) {
        if (finished) return;
        finished = true;
        if (sink != null) sink.onResult(context, result, false);
    }

    protected final void terminate() {
        if (finished) return;
        finished = true;
        if (sink != null) sink.onResult(context, null, true);
    }
}
