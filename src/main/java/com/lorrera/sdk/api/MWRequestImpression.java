/*
 * Sends an impression with a GET carrying zone, target and unitId. requestWith logs the target and
 * then executes with the caller's callback, which receives the raw response string without
 * parsing.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestImpression extends MWBaseApiRequest implements LorreRaApiRequest {

    /**
     * The callback is passed straight through, so it may be null, and any result is plain text.
     */
    public static void requestWith(Context context, String ifa, String target, String unitId, LorreRaApiCallback callback) {
        LogPrint.d("!!!!!!!!!!!! MWRequestImpression : " + target );
        new MWRequestImpression(context, ifa, target, unitId).execute(callback);
    }


    public MWRequestImpression(Context context, String ifa, String target, String unitId) {
        super(Url.REQUEST_IMPRESSION);

        this.context = context;

        params = new HashMap<>();
        params.put("zone", ifa);
        params.put("target", target);
        params.put("unitId", unitId);

        logName = "RequestImpression";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
