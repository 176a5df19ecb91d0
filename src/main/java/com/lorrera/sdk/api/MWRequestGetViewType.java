/*
 * Builds a GET for the view type endpoint with a single zone parameter. There is no static helper,
 * so callers construct it and call execute with their own callback.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestGetViewType extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestGetViewType(Context context, String ifa) {
        super(Url.REQUEST_VIEWTYPE);

        this.context = context;

        params = new HashMap<>();
        params.put("zone", ifa);

        logName = "RequestGetViewType";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
