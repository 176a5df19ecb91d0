/*
 * Reports a passback impression to the server as a fire-and-forget PUT. The constructor puts zone,
 * exId, advrtsPrdtCode and unitId into the params map and keeps sessionId apart, because the base
 * class hands the session ID to the PUT helper as its own argument. requestWith builds a request
 * and runs it with no callback, so success and failure show up only in the base class's log.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestSendPassbackImpression extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestSendPassbackImpression(Context context, String zone, String exId, String advrtsPrdtCode, String sessionId, String unitId) {
        super(Url.REQUEST_PASSBACK_IMPRESSION);

        this.context = context;
        this.sessionId = sessionId;
        this.params = new HashMap<>();
        this.params.put("zone", zone);
        this.params.put("exId", exId);
        this.params.put("advrtsPrdtCode", advrtsPrdtCode);
        this.params.put("unitId", unitId);
        this.logName = "RequestSendPassbackImpression";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(MWBaseApiRequest.HttpMethod.PUT);
    }

    public static void requestWith(final Context context,
                                   final String zone,
                                   final String exId,
                                   final String advrtsPrdtCode,
                                   String sessionId,
                                   String unitId) {
        MWRequestSendPassbackImpression request = new MWRequestSendPassbackImpression(context, zone, exId, advrtsPrdtCode, sessionId, unitId);
        // A null callback is accepted, because handleResponse and handleFailure check for it
        // before notifying.
        request.execute(null);
    }
}
