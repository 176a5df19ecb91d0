// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.http;

import com.bytedance.sdk.component.http.request.BodyRequest;
import com.bytedance.sdk.component.transport.core.ClientConfig;
import com.bytedance.sdk.component.transport.core.RetryController;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** An HTTP client over OkHttp with a mutable config (timeouts, retries). */
public class HttpClient {
    private static final OkHttpClient BASE = new OkHttpClient();
    private final OkHttpClient client;
    private final ClientConfig config;

    private HttpClient(OkHttpClient client, ClientConfig config) {
        this.client = client;
        this.config = config;
    }

    public BodyRequest newRequest() { return new BodyRequest(client, config); }

    public ClientConfig getConfig() { return config; }

    /** Frees idle connections shared by all clients. */
    public static void release() {
        BASE.connectionPool().evictAll();
    }

    public static class Builder {
        private final OkHttpClient.Builder okhttp = BASE.newBuilder();
        private boolean retry;
        private long connect = 10_000L;
        private long read = 10_000L;
        private long write = 10_000L;

        public Builder enableRetry(boolean enable) { retry = enable; return this; }

        public Builder connectTimeout(long t, TimeUnit unit) { connect = unit.toMillis(t); return this; }

        public Builder readTimeout(long t, TimeUnit unit) { read = unit.toMillis(t); return this; }

        public Builder writeTimeout(long t, TimeUnit unit) { write = unit.toMillis(t); return this; }

        public Builder addInterceptor(Interceptor interceptor) { okhttp.addInterceptor(interceptor); return this; }

        public HttpClient build() {
            ClientConfig config = new ClientConfig(retry ? new RetryController(1) : null);
            config.connectTimeout = connect;
            config.readTimeout = read;
            config.writeTimeout = write;
            return new HttpClient(okhttp.build(), config);
        }
    }
}
