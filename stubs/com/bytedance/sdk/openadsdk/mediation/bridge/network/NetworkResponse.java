// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge.network;

import java.util.Map;

public interface NetworkResponse {
    String getBody();

    int getStatusCode();

    String getUrl();

    Map<String, String> getHeaders();
}
