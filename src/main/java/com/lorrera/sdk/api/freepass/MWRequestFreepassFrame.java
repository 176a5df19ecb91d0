/*
 * Fetches an ad frame for a zone by GET and converts the JSON reply into an
 * MWFreePassFrameResponseModel. The request always sends the same fixed adFrameType alongside the
 * zone, so only the zone varies between calls. The static request method adapts the base class's
 * raw string callback to the caller's typed callback. Network and HTTP errors pass straight
 * through to onFailure.
 */
package com.lorrera.sdk.api.freepass;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.freepass.MWFreePassFrameResponseModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestFreepassFrame extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestFreepassFrame(Context context, String zone) {
        super(Url.REQUEST_FREEPASS_FRAME);

        this.context = context;
        this.params = new HashMap<>();
        this.params.put("zone", zone);
        this.params.put("adFrameType", "02");
        this.logName = "MWRequestFreepassFrame";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(MWBaseApiRequest.HttpMethod.GET);
    }

    /**
     * With a null callback the request still runs, but its result is discarded, because both
     * handlers check the callback first.
     */
    public static void request(Context context, String zone, final LorreRaApiResponseCallback<MWFreePassFrameResponseModel> callback) {
        MWRequestFreepassFrame request = new MWRequestFreepassFrame(context, zone);
        request.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(String jsonData) {
                if (callback == null)
                    return;

                LogPrint.d("[CurrentTime][Data] " + jsonData);
                // A parse failure is reported as onSuccess(null), not onFailure, so callers must
                // null-check the model. An exception thrown from the caller's onSuccess is not
                // caught here.
                MWFreePassFrameResponseModel currentTime;
                try {
                    // The whole body must be a single JSON object. A JSON array or non-JSON text
                    // throws here and ends in the null-model path.
                    JSONObject obj = new JSONObject(jsonData);
                    currentTime = new MWFreePassFrameResponseModel(obj);
                } catch (Exception e) {
                    currentTime = null;
                }
                callback.onSuccess(currentTime);
            }
        });
    }
}
