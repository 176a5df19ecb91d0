// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.http.request;

import com.bytedance.sdk.component.http.HttpResponse;
import com.bytedance.sdk.component.http.callback.HttpCallback;
import com.bytedance.sdk.component.transport.core.ClientConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One request on an OkHttp client: tries the URL, then each backup URL, retrying as configured. */
public class BodyRequest extends HttpRequest {
    private final OkHttpClient client;
    private final ClientConfig config;
    private String url;
    private String method = "GET";
    private String contentType;
    private byte[] body;
    private final Map<String, String> headers = new HashMap<>();
    private final List<String> backupUrls = new ArrayList<>();
    private long timeoutMs = -1;

    public BodyRequest(OkHttpClient client, ClientConfig config) {
        this.client = client;
        this.config = config;
    }

    public void setUrl(String url) { this.url = url; }

    public void setMethod(String method) { this.method = method; }

    public void setBody(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public void addHeader(String key, String value) { headers.put(key, value); }

    public void setBackupUrls(ArrayList<String> urls) {
        backupUrls.clear();
        backupUrls.addAll(urls);
    }

    public void setTimeout(long timeout, TimeUnit unit) { timeoutMs = unit.toMillis(timeout); }

    private OkHttpClient configured() {
        long connect = timeoutMs > 0 ? timeoutMs : config.connectTimeout;
        long read = timeoutMs > 0 ? timeoutMs : config.readTimeout;
        long write = timeoutMs > 0 ? timeoutMs : config.writeTimeout;
        return client.newBuilder()
                .connectTimeout(connect, TimeUnit.MILLISECONDS)
                .readTimeout(read, TimeUnit.MILLISECONDS)
                .writeTimeout(write, TimeUnit.MILLISECONDS)
                .build();
    }

    private Request build(String target) {
        Request.Builder b = new Request.Builder().url(target);
        for (Map.Entry<String, String> h : headers.entrySet()) b.addHeader(h.getKey(), h.getValue());
        RequestBody rb = body == null ? null : RequestBody.create(body, contentType == null ? null : MediaType.parse(contentType));
        if (rb == null && ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method))) rb = RequestBody.create(new byte[0], null);
        return b.method(method.toUpperCase(), rb).build();
    }

    private static HttpResponse convert(Response r) throws IOException {
        Map<String, String> h = new HashMap<>();
        for (String name : r.headers().names()) h.put(name, r.header(name));
        return new HttpResponse(r.code(), r.body() == null ? null : r.body().string(), r.request().url().toString(), h);
    }

    private List<String> targets() {
        List<String> all = new ArrayList<>();
        if (url != null) all.add(url);
        all.addAll(backupUrls);
        return all;
    }

    @Override
    public HttpResponse execute() {
        int attempts = 1 + (config.getRetryController() == null ? 0 : config.getRetryController().getRetryCount());
        OkHttpClient c = configured();
        for (String target : targets()) {
            for (int i = 0; i < attempts; i++) {
                try (Response r = c.newCall(build(target)).execute()) {
                    return convert(r);
                } catch (IOException | IllegalArgumentException e) {
                    // next attempt
                }
            }
        }
        return null;
    }

    @Override
    public void enqueue(HttpCallback callback) {
        List<String> all = targets();
        if (all.isEmpty()) {
            callback.onFailure(this, new IOException("no url"));
            return;
        }
        configured().newCall(build(all.get(0))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { callback.onFailure(BodyRequest.this, e); }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    callback.onResponse(BodyRequest.this, convert(r));
                }
            }
        });
    }
}
