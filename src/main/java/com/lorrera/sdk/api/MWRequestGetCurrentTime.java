/*
 * Fetches the current time with a GET that has no parameters and parses the JSON reply into
 * MWCurrentTimeResponseModel. The static request method adapts the raw string callback to the
 * caller's typed callback.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.MWCurrentTimeResponseModel;

import java.io.IOException;

import org.json.JSONObject;

public class MWRequestGetCurrentTime extends MWBaseApiRequest implements LorreRaApiRequest {

    public static void request(Context context,
                               final LorreRaApiResponseCallback<MWCurrentTimeResponseModel> callback) {

        new MWRequestGetCurrentTime(context).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                // A null callback skips both parsing and logging.
                if(callback == null)
                    return;
                LogPrint.d("[CurrentTime][Data] " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    MWCurrentTimeResponseModel responseModel = new MWCurrentTimeResponseModel(responseJson);
                    callback.onSuccess(responseModel);
                } catch (Exception e){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if(callback != null)
                    callback.onFailure(e);
            }
        });


    }



    /**
     * No params map is created here; only the URL and the log name are set.
     */
    public MWRequestGetCurrentTime(Context context) {
        super(Url.REQUEST_CURRENT_TIME);

        this.context = context;

        logName = "MWRequestGetCurrentTime";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
