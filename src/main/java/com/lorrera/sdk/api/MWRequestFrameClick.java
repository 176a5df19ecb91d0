/*
 * Reports a frame click with a POST carrying zone, frameCode and advrtsPrdtCode, with the session
 * id kept on the base request. requestWith runs it with a null callback, so the caller gets no
 * result.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestFrameClick extends MWBaseApiRequest implements LorreRaApiRequest {

    public static void requestWith(Context context,
                                   String zone, String frameCode, String advrtsPrdtCode, String sessionId) {
        new MWRequestFrameClick(context, zone, frameCode, advrtsPrdtCode, sessionId).execute(null);
    }


    public MWRequestFrameClick(Context context,
                               String zone, String frameCode, String advrtsPrdtCode, String sessionId) {
        super(Url.REQUEST_FRAME_CLICK);

        this.context = context;
        // The session id is stored on the base request and not in params, unlike the other values.
        this.sessionId = sessionId;

        params = new HashMap<>();
        params.put("zone", zone);
        params.put("frameCode", frameCode);
        params.put("advrtsPrdtCode", advrtsPrdtCode);

        logName = "RequestFrameClick";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        // POST, where the ad and article requests in this package use GET.
        fetch(HttpMethod.POST);
    }
}
