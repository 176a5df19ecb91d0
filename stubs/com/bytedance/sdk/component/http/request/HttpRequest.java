// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.http.request;

import com.bytedance.sdk.component.http.HttpResponse;
import com.bytedance.sdk.component.http.callback.HttpCallback;

public abstract class HttpRequest {
    public abstract HttpResponse execute();

    public abstract void enqueue(HttpCallback callback);
}
