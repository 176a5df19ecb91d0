// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.transport.core;

/** Timeouts (ms) and retries of an HTTP client; requests read them when they run. */
public class ClientConfig {
    public long connectTimeout = 10_000L;
    public long readTimeout = 10_000L;
    public long writeTimeout = 10_000L;
    private final RetryController retryController;

    public ClientConfig(RetryController retryController) { this.retryController = retryController; }

    public RetryController getRetryController() { return retryController; }
}
