// Stands in for the Pangle JS bridge call context, written from the jsbridge handlers: which
// method a call is for, and its callback ID.
package com.bytedance.sdk.component.bridge;

public class CallContext {
    public final String method;
    public final String callbackId;

    public CallContext(String method, String callbackId) {
        this.method = method;
        this.callbackId = callbackId;
    }
}
