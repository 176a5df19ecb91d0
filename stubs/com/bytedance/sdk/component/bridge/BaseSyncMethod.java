// Stands in for the Pangle JS bridge synchronous method, written from the jsbridge handlers.
package com.bytedance.sdk.component.bridge;

public abstract class BaseSyncMethod<P, R> {
    public abstract R handle(String method, P params, CallContext context) throws Exception;
}
