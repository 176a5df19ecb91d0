// Stand-in for the Lorrera mediation SDK's HTTP service (com.lorrera.manager.MobonHttpService): builds
// the SDK's GET/PUT/POST calls with OkHttp.
package com.lorrera.manager;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class MobonHttpService {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private MobonHttpService() {}

    private static Request.Builder request(String url, Map<String, String> headers, String sessionId) {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        if (sessionId != null && !sessionId.isEmpty()) b.header("Cookie", "JSESSIONID=" + sessionId);
        return b;
    }

    private static RequestBody body(Map<String, String> params, String type) {
        if ("json".equals(type)) {
            return RequestBody.create(new JSONObject(params).toString(), MediaType.get("application/json; charset=utf-8"));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
        return form.build();
    }

    public static Call get(Context context, String url, Map<String, String> params, Map<String, String> headers) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
        return client.newCall(request(u.build().toString(), headers, null).get().build());
    }

    public static Call put(Context context, String url, Map<String, String> params, String sessionId, Map<String, String> headers) {
        return client.newCall(request(url, headers, sessionId).put(body(params, "form")).build());
    }

    public static Call put(Context context, String url, Map<String, String> params, String sessionId, String type, Map<String, String> headers) {
        return client.newCall(request(url, headers, sessionId).put(body(params, type)).build());
    }

    public static Call post(Context context, String url, Map<String, String> params, String type, String sessionId, Map<String, String> headers) {
        return client.newCall(request(url, headers, sessionId).post(body(params, type)).build());
    }

    public static Call postText(Context context, String url, Map<String, String> params, String rawText, String sessionId, Map<String, String> headers) {
        return client.newCall(request(url, headers, sessionId)
                .post(RequestBody.create(rawText == null ? "" : rawText, MediaType.get("text/plain; charset=utf-8"))).build());
    }
}
