// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge.network;

import java.util.List;

public interface NetworkRequest {
    void setUrl(String url);

    void setMethod(String method);

    void setBody(String contentType, byte[] body);

    void addHeader(String key, String value);

    NetworkResponse execute();

    void enqueue(NetworkCallback callback);

    void setBackupUrls(List<String> backupUrls);
}
