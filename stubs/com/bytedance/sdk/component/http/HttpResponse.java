// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.http;

import java.util.Map;

public class HttpResponse {
    private final int statusCode;
    private final String body;
    private final String url;
    private final Map<String, String> headers;

    public HttpResponse(int statusCode, String body, String url, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    public int getStatusCode() { return statusCode; }

    public String getBody() { return body; }

    public String getUrl() { return url; }

    public Map<String, String> getHeaders() { return headers; }
}
