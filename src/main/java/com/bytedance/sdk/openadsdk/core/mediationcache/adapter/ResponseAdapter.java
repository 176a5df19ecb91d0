/*
 * Forwards body, status code, URL and headers from an HttpResponse to the mediation bridge's
 * NetworkResponse interface, adding nothing of its own.
 */
package com.bytedance.sdk.openadsdk.core.mediationcache.adapter;

import com.bytedance.sdk.component.http.HttpResponse;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkResponse;

import java.util.Map;

public class ResponseAdapter implements NetworkResponse {
    private HttpResponse delegate;

    public ResponseAdapter(HttpResponse response) {
        this.delegate = response;
    }

    @Override
    public String getBody() {
        // There is no null check, so the wrapped response must be non-null or every getter throws
        // NullPointerException.
        return delegate.getBody();
    }

    @Override
    public int getStatusCode() {
        return delegate.getStatusCode();
    }

    @Override
    public String getUrl() {
        return delegate.getUrl();
    }

    @Override
    public Map<String, String> getHeaders() {
        return delegate.getHeaders();
    }
}
