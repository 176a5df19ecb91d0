/*
 * Reports a DSP impression with a PUT carrying zone, exId, advrtsPrdtCode and unitId, with the
 * session id on the base request. requestWith executes it with a null callback, so the caller gets
 * no result.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestSendDspImpression extends MWBaseApiRequest implements LorreRaApiRequest {


    public static void requestWith(Context context, String zone, String exId, String advrtsPrdtCode, String sessionId, String unitId) {
        new MWRequestSendDspImpression(context, zone, exId, advrtsPrdtCode, sessionId, unitId).execute(null);
    }



    public MWRequestSendDspImpression(Context context,
                              String zone, String exId, String advrtsPrdtCode, String sessionId, String unitId) {
        super(Url.REQUEST_DSP_IMPRESSION);

        this.context = context;
        // The session id is kept outside params, as in the frame click and impression requests.
        this.sessionId = sessionId;

        params = new HashMap<>();
        params.put("zone", zone);
        params.put("exId", exId);
        params.put("advrtsPrdtCode", advrtsPrdtCode);
        params.put("unitId", unitId);

        logName = "RequestSendDspImpression";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        // PUT, unlike the POST used by the frame click and impression reports.
        fetch(HttpMethod.PUT);
    }
}
