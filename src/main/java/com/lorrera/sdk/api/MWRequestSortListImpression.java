/*
 * Reports a sort-list impression for a zone and product code as a PUT. The session ID is carried
 * outside the params map for the base class's PUT helper. requestWith is the fire-and-forget entry
 * point: it sends the request with no callback, so the outcome appears only in the base class's
 * log.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestSortListImpression extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestSortListImpression(Context context, String zone, String advrtsPrdtCode, String sessionId) {
        super(Url.REQUEST_SORTLIST_IMPRESSION);

        this.context = context;
        this.sessionId = sessionId;
        this.params = new HashMap<>();
        this.params.put("zone", zone);
        this.params.put("advrtsPrdtCode", advrtsPrdtCode);
        this.logName = "RequestSortListImpression";

    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(MWBaseApiRequest.HttpMethod.PUT);
    }

    public static void requestWith(final Context context,
                                   final String zone,
                                   final String advrtsPrdtCode,
                                   String sessionId) {
        MWRequestSortListImpression request = new MWRequestSortListImpression(context, zone, advrtsPrdtCode, sessionId);
        // Passing null is fine here, because the base class skips a null callback on both success
        // and failure.
        request.execute(null);
    }
}
