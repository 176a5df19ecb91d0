/*
 * Wraps a BodyRequest from the SDK's HTTP component behind the mediation bridge's NetworkRequest
 * interface. Setters pass straight through, and execute() and enqueue() wrap results in
 * ResponseAdapter. Every method does nothing, or returns null, when the wrapped request is null.
 */
package com.bytedance.sdk.openadsdk.core.mediationcache.adapter;

import com.bytedance.sdk.component.http.HttpResponse;
import com.bytedance.sdk.component.http.callback.HttpCallback;
import com.bytedance.sdk.component.http.request.BodyRequest;
import com.bytedance.sdk.component.http.request.HttpRequest;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkCallback;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkRequest;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkResponse;
import com.bytedance.sdk.openadsdk.mediation.config.NetworkTimeouts;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetworkRequestAdapter implements NetworkRequest {
    private BodyRequest delegate;

    public NetworkRequestAdapter(BodyRequest callFactory) {
        this.delegate = callFactory;
    }

    @Override
    public void setUrl(String url) {
        if (delegate == null) return;
        delegate.setUrl(url);
    }

    @Override
    public void setMethod(String method) {
        if (delegate == null) return;
        delegate.setMethod(method);
    }

    @Override
    public void setBody(String contentType, byte[] body) {
        if (delegate == null) return;
        delegate.setBody(contentType, body);
    }

    @Override
    public void addHeader(String key, String value) {
        if (delegate == null) return;
        delegate.addHeader(key, value);
    }

    @Override
    public NetworkResponse execute() {
        // Returns null both when there is no wrapped request and when it produced no response, so
        // callers cannot tell the two cases apart.
        if (delegate == null) return null;
        HttpResponse response = delegate.execute();
        if (response == null) return null;
        return new ResponseAdapter(response);
    }

    @Override
    public void enqueue(final NetworkCallback callback) {
        // With a null callback the request is never sent, since there is nobody to notify.
        if (delegate == null || callback == null) return;
        delegate.enqueue(new HttpCallback() {
            @Override
            public void onResponse(HttpRequest call, HttpResponse response) {
                // Passes this adapter as the request, not the underlying HttpRequest, so the
                // callback receives the same object it was enqueued on.
                callback.onResponse(NetworkRequestAdapter.this, new ResponseAdapter(response));
            }

            @Override
            public void onFailure(HttpRequest call, IOException e) {
                callback.onFailure(NetworkRequestAdapter.this, e);
            }
        });
    }

    @Override
    public void setBackupUrls(List<String> backupUrls) {
        // A null or empty list leaves both the backup URLs and the timeout unchanged.
        if (delegate == null || backupUrls == null || backupUrls.isEmpty()) return;
        try {
            // The list is copied, so later edits to the caller's list do not reach the request.
            // The backup timeout from NetworkTimeouts is applied only when backups are present.
            delegate.setBackupUrls(new ArrayList<String>(backupUrls));
            delegate.setTimeout(NetworkTimeouts.getInstance().getBackupTimeout(), TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            // Errors are reported and swallowed, and the request keeps whatever was set before the
            // failure.
            ErrorReporter.report(e, "", "", "", 94);
        }
    }
}
