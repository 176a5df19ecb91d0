// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.openadsdk.utils.UserAgentProvider;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientFactory {
    private static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public static HttpClientFactory getInstance() { return INSTANCE; }

    /** Adds the SDK's user agent to requests that have none. */
    public class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.header("User-Agent") == null) {
                request = request.newBuilder().header("User-Agent", UserAgentProvider.getUserAgent()).build();
            }
            return chain.proceed(request);
        }
    }
}
