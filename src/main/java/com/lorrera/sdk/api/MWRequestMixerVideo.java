/*
 * Requests a video ad list with a GET and parses the JSON reply into MixerVideoListResponseModel.
 * The constructor combines the caller's ssp number and size with the stored advertising id, the
 * carrier name and two fixed options. The static request method adapts the raw string callback to
 * the caller's typed one.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.mobvideo.MixerVideoListResponseModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestMixerVideo extends MWBaseApiRequest implements LorreRaApiRequest {


    public static void request(Context context,
                               String sspNo, String width, String height,
                               final LorreRaApiResponseCallback<MixerVideoListResponseModel> callback) {

        new MWRequestMixerVideo(context, sspNo, width, height).execute(new LorreRaApiCallback() {

            @Override
            public void onSuccess(String response) {
                // A null callback discards the response without parsing or logging.
                if(callback == null)
                    return;
                LogPrint.d("[MWRequestMixerVideo][Ad Data] " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    MixerVideoListResponseModel adDataResponseModel = new MixerVideoListResponseModel(responseJson);
                    callback.onSuccess(adDataResponseModel);
                } catch (Exception e){
                    // A parse failure is reported as onSuccess(null), not onFailure, so callers
                    // must check the model for null.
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




    public MWRequestMixerVideo(Context context, String sspNo, String width, String height) {
        super(Url.REQUEST_MOVIDEO_VAST);

        this.context =  context;

        params = new HashMap<>();
        params.put("sspNo", sspNo);
        // Width and height are sent as the strings given, under the short keys w and h.
        params.put("w", width);
        params.put("h", height);
        // The advertising id goes under ifa here, not adid as in the article and JSON ad requests.
        params.put("ifa", SpManager.getString(context, "Key.ADID"));
        params.put("carrier", Utils.getCarrierName(context));
        // Fixed values; returnType json matches the JSONObject parsing done in request.
        params.put("startDelay", "PRE");
        params.put("returnType", "json");


        logName = "MWRequestMixerVideo";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
