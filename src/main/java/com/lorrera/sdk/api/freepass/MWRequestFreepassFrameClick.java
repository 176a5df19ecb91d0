/*
 * Reports a click on an ad frame as a PUT carrying the zone, frame code and product code.
 * requestWith sends it fire-and-forget. The callback it installs only logs the error message or
 * the response body, so nothing is returned to the caller and a failed report is not retried.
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

public class MWRequestFreepassFrameClick extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestFreepassFrameClick(Context context, String zone, String adFrameCode, String advrtsPrdtCode) {
        super(Url.REQUEST_FREEPASS_FRAME_CLICK);

        this.context = context;
        this.params = new HashMap<>();
        this.params.put("zone", zone);
        this.params.put("adFrameCode", adFrameCode);
        this.params.put("advrtsPrdtCode", advrtsPrdtCode);
        this.logName = "MWRequestFreepassFrameClick";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        // Unlike the PUT requests here that set sessionId, this one leaves the base class's empty
        // default, so the PUT helper receives an empty session ID.
        this.fetch(MWBaseApiRequest.HttpMethod.PUT);
    }

    public static void requestWith(Context context, String zone, String adFrameCode, String advrtsPrdtCode) {
        MWRequestFreepassFrameClick request = new MWRequestFreepassFrameClick(context, zone, adFrameCode, advrtsPrdtCode);
        request.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                LogPrint.d("[MWReqeustFreepassFrameClick][Error] " + e.getMessage());
            }

            @Override
            public void onSuccess(String jsonData) {
                LogPrint.d("[MWReqeustFreepassFrameClick][Data] " + jsonData);
            }
        });
    }
}
