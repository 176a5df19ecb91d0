// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.http.callback;

import com.bytedance.sdk.component.http.HttpResponse;
import com.bytedance.sdk.component.http.request.HttpRequest;
import java.io.IOException;

public interface HttpCallback {
    void onResponse(HttpRequest call, HttpResponse response);

    void onFailure(HttpRequest call, IOException e);
}
