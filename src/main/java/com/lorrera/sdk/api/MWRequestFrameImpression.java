/*
 * Reports a frame impression with a POST carrying zone, frameCode and advrtsPrdtCode, and keeps
 * the session id on the base request. requestWith executes it with a null callback, so nothing
 * comes back to the caller.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestFrameImpression extends MWBaseApiRequest implements LorreRaApiRequest {

    public static void requestWith(Context context,
                                   String zone, String frameCode, String advrtsPrdtCode, String sessionId) {
        new MWRequestFrameImpression(context, zone, frameCode, advrtsPrdtCode, sessionId).execute(null);
    }


    public MWRequestFrameImpression(Context context,
                                   String zone, String frameCode, String advrtsPrdtCode, String sessionId) {
        super(Url.REQUEST_FRAME_IMPRESSION);

        this.context = context;
        // The session id goes to the base request field and not into the params map.
        this.sessionId = sessionId;

        params = new HashMap<>();
        params.put("zone", zone);
        params.put("frameCode", frameCode);
        params.put("advrtsPrdtCode", advrtsPrdtCode);

        logName = "RequestFrameImpression";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        // Same POST as the frame click request; only the URL and log name differ.
        fetch(HttpMethod.POST);
    }
}
