/*
 * Reports an impression of an ad frame as a PUT with the zone, frame code and product code. It has
 * the same shape as the click report but targets the frame-impression URL. requestWith is
 * fire-and-forget; its callback only logs the error text or the body, so callers cannot learn
 * whether the impression was recorded.
 */
package com.lorrera.sdk.api.freepass;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.io.IOException;
import java.util.HashMap;

public class MWRequestFreepassFrameImp extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestFreepassFrameImp(Context context, String zone, String adFrameCode, String advrtsPrdtCode) {
        super(Url.REQUEST_FREEPASS_FRAME_IMP);

        this.context = context;
        this.params = new HashMap<>();
        this.params.put("zone", zone);
        this.params.put("adFrameCode", adFrameCode);
        this.params.put("advrtsPrdtCode", advrtsPrdtCode);
        this.logName = "MWRequestFreepassFrameImp";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        // sessionId is never assigned, so the PUT helper receives the empty-string default.
        this.fetch(MWBaseApiRequest.HttpMethod.PUT);
    }

    public static void requestWith(Context context, String zone, String adFrameCode, String advrtsPrdtCode) {
        MWRequestFreepassFrameImp request = new MWRequestFreepassFrameImp(context, zone, adFrameCode, advrtsPrdtCode);
        // A failure ends in a log line only, and nothing is retried.
        request.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                LogPrint.d("[MWReqeustFreepassFrameImp][Error] " + e.getMessage());
            }

            @Override
            public void onSuccess(String jsonData) {
                LogPrint.d("[MWReqeustFreepassFrameImp][Data] " + jsonData);
            }
        });
    }
}
