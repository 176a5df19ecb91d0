// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.transport.core;

public class RetryController {
    private volatile int retryCount;

    public RetryController(int retryCount) { this.retryCount = retryCount; }

    public void setRetryCount(int count) { retryCount = count; }

    public int getRetryCount() { return retryCount; }
}
