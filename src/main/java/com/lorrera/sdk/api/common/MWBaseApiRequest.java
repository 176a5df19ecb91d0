/*
 * Shared base for the SDK's HTTP requests. Subclasses fill params, sessionId, logName and the
 * callback, then call fetch. fetch adds SDK and device fields, picks a MobonHttpService call for
 * the chosen method and enqueues it. The enqueued OkHttp callback routes every outcome through
 * handleResponse or handleFailure, which log the request and notify the stored callback. All of
 * this state lives in mutable protected fields, so fetch must run after the subclass has set them.
 */
package com.lorrera.sdk.api.common;

import android.content.Context;
import android.os.Build;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MobonHttpService;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class MWBaseApiRequest {

    protected Context context;
    protected Map<String, String> params = null;
    protected Map<String, String> headers = null;
    protected String sessionId = "";
    protected String rawText = "";
    protected LorreRaApiCallback callback;
    protected final String url;
    protected String logName;

    /**
     * Selects which MobonHttpService helper fetch uses. PUT, PUT_JSON, POST and POST_TEXT pass
     * sessionId and GET does not. Only POST_TEXT sends rawText.
     */
    public enum HttpMethod {
        GET, PUT, POST, PUT_JSON, POST_TEXT
    }

    public MWBaseApiRequest(String url) {
        this.url = url;
    }

    /**
     * Logs the URL, params and error message, then forwards the exception. It handles transport
     * errors as well as the non-2xx replies that handleResponse converts into exceptions.
     */
    private void handleFailure(IOException e) {
        LogPrint.w("[Request Error]\n" +
                "Fail in " + logName + "\n" +
                "Request URL : " + url + "\n" +
                "Request Params ------------------\n" +
                (params == null ? "" : params.toString()) + "\n" +
                "Error Messages ------------------\n" +
                e.getLocalizedMessage() + "\n" +
                "--------------------------------");
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    /**
     * Reads the body once as a string, since an OkHttp body can be consumed only once; a missing
     * body becomes placeholder text. A 2xx status sends that text to onSuccess. Any other status
     * wraps the text in an IOException, so a 500 reply's error page becomes the failure message.
     */
    private void handleResponse(Response response) throws IOException {
        String responseData;
        if (response.body() != null) {
            responseData = response.body().string();
        } else {
            responseData = "Error in APIz";
        }

        if (response.isSuccessful()) {
            LogPrint.w("[Request Success]\n" +
                    "Success in " + logName + "\n" +
                    "Request URL : " + url + "\n" +
                    "Request Params ------------------\n" +
                    (params == null ? "" : params.toString()) + "\n" +
                    "Response Data ------------------\n" +
                    responseData + "\n" +
                    "--------------------------------");
            if (callback != null) {
                callback.onSuccess(responseData);
            }
        } else {
            handleFailure(new IOException(responseData));
        }
    }

    public void fetch(HttpMethod method) {
        LogPrint.w("[Request Send]\n" +
                "Request URL : " + url + "\n" +
                "Request Params : " + params);

        Callback request = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    handleResponse(response);
                } catch (IOException e) {
                    handleFailure(e);
                }
            }
        };

        // Headers are built from the context only when a subclass has not supplied its own map.
        if (headers == null) {
            headers = CommonUtils.setAGHeaders(context);
        }

        // The SDK fields below are written into the subclass's own params map, so they also appear
        // in the later success and failure logs.
        if (params == null) {
            params = new HashMap<>();
        }

        // SDK and device info sent with every request
        params.put("mobwithsdk_sdkVer", "1.0.105");
        params.put("mobwithsdk_appVer", CommonUtils.getAppVersion(context));
        params.put("mobwithsdk_osType", "Android");
        params.put("mobwithsdk_osVer", String.valueOf(Build.VERSION.RELEASE));
        params.put("mobwithsdk_androidApi", String.valueOf(Build.VERSION.SDK_INT));

        Call call;
        if (method == HttpMethod.GET) {
            call = MobonHttpService.get(context, url, params, headers);
        } else if (method == HttpMethod.PUT) {
            call = MobonHttpService.put(context, url, params, sessionId, headers);
        } else if (method == HttpMethod.PUT_JSON) {
            call = MobonHttpService.put(context, url, params, sessionId, "json", headers);
        } else if (method == HttpMethod.POST) {
            call = MobonHttpService.post(context, url, params, "json", sessionId, headers);
        } else if (method == HttpMethod.POST_TEXT) {
            call = MobonHttpService.postText(context, url, params, rawText, sessionId, headers);
        } else {
            // This branch is reached only for a null method, since every enum value has a branch
            // above. The request is then dropped without notifying the callback.
            return;
        }

        call.enqueue(request);
    }

}
