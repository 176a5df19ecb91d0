/*
 * Requests a splash ad by GET and turns the JSON reply into an MWSplashAdResponse. The static
 * request method wraps the caller's typed callback in a raw string callback. Transport and HTTP
 * errors pass straight through to onFailure, while a successful body is parsed here before it is
 * handed on. Both paths run on the thread OkHttp uses to deliver the call's result.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.splash.MWSplashAdResponse;

import java.io.IOException;
import java.util.HashMap;

public class MWRequestSplashAd extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestSplashAd(Context context, String exId, String zone, String unitId) {
        super(Url.REQUEST_SPLASH_AD);

        this.context = context;
        this.params = new HashMap<>();
        this.params.put("exId", exId);
        this.params.put("zone", zone);
        this.params.put("unitId", unitId);
        this.logName = "RequestSplashAd";
    }

    public static void request(final Context context,
                               final String exId,
                               final String zone,
                               final String unitId,
                               final LorreRaApiResponseCallback<MWSplashAdResponse> responseCallback) {

        MWRequestSplashAd requestSplashAd = new MWRequestSplashAd(context, exId, zone, unitId);
        requestSplashAd.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                LogPrint.d("onFailure : " + e.getMessage());
                if (responseCallback != null) {
                    responseCallback.onFailure(e);
                }
            }
            @Override
            public void onSuccess(String jsonData) {
                // With no caller callback, the body is neither logged nor parsed, so the request
                // still runs but its result is dropped.
                if (responseCallback == null)
                    return;

                LogPrint.d("[MWRequestSplashAd][" + exId + "] data : " + jsonData);
                // The caller's onSuccess sits inside the try, so an exception it throws is also
                // reported through onFailure, after onSuccess has already been entered.
                try {
                    responseCallback.onSuccess(MWSplashAdResponse.fromJson(jsonData));
                } catch (Exception e) {
                    responseCallback.onFailure(e);
                    LogPrint.d("Exception : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(MWBaseApiRequest.HttpMethod.GET);
    }
}
