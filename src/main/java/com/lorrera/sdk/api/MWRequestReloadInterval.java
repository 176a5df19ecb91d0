/*
 * Fetches configuration for a set of zones with a GET and parses the reply into
 * LorreraConfigResponseModel. The zoneIds string is sent as given, as one parameter.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.LorreraConfigResponseModel;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class MWRequestReloadInterval extends MWBaseApiRequest implements LorreRaApiRequest {

    public static void requestWith(Context context, String zoneIds, @Nonnull final LorreRaApiResponseCallback<LorreraConfigResponseModel> callback) {
        new MWRequestReloadInterval(context, zoneIds).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    LorreraConfigResponseModel model = new LorreraConfigResponseModel(json);
                    callback.onSuccess(model);
                } catch (Exception e) {
                    // Malformed JSON or a model constructor error is reported through onFailure,
                    // so onSuccess always receives a built model.
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }



    public MWRequestReloadInterval(Context context, String zoneIds) {
        super(Url.REQUEST_RELOAD_INTERVAL);

        this.context = context;

        params = new HashMap<>();
        params.put("zoneIds", zoneIds);

        logName = "ReqeustReloadInterval";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
