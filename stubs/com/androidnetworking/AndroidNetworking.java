// Stand-in for the Fast Android Networking library (com.androidnetworking), which no registry
// serves: GET and form POST requests run with OkHttp on a background thread, answered on the main
// thread through the library's listener interfaces.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidNetworking {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static RequestBuilder get(String url) {
        return new RequestBuilder(url, false);
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder(url, true);
    }

    public static class RequestBuilder {
        private final String url;
        private final boolean post;
        private final Map<String, String> body = new LinkedHashMap<>();

        RequestBuilder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public RequestBuilder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which uses it to
         * order requests waiting in its queue.
         */
        public RequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            Request.Builder request = new Request.Builder().url(url);
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : body.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                request.post(form.build());
            }
            return new ANRequest(request.build());
        }
    }

    public static class ANRequest {
        private final Request request;

        ANRequest(Request request) {
            this.request = request;
        }

        private interface Body {
            void deliver(String text) throws JSONException;
        }

        private void enqueue(Body onBody, ErrorSink onError) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> onError.error(new ANError(0, null, e)));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text = response.body() != null ? response.body().string() : "";
                    int code = response.code();
                    response.close();
                    main.post(() -> {
                        if (code < 200 || code >= 300) {
                            onError.error(new ANError(code, text, null));
                            return;
                        }
                        try {
                            onBody.deliver(text);
                        } catch (JSONException e) {
                            onError.error(new ANError(code, text, e));
                        }
                    });
                }
            });
        }

        private interface ErrorSink {
            void error(ANError error);
        }

        public void getAsString(StringRequestListener listener) {
            enqueue(listener::onResponse, listener::onError);
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            enqueue(text -> listener.onResponse(new JSONObject(text)), listener::onError);
        }
    }
}
