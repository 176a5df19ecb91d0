// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge.network;

import java.io.IOException;

public interface NetworkCallback {
    void onResponse(NetworkRequest request, NetworkResponse response);

    void onFailure(NetworkRequest request, IOException e);
}
