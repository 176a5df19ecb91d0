// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge.network;

public interface NetworkProvider {
    NetworkRequest createRequest();

    void release();

    void setRetryCount(int count);

    void setTimeout(long timeout);
}
