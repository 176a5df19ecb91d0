/*
 * Fetches the sort list for one media script with a GET and adds a fixed osType of "android". The
 * caller's callback gets the raw response body as a string. No session ID is set, and the GET
 * branch of fetch does not use one.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestSortList extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestSortList(Context context, String mediaScriptNo) {
        super(Url.REQUEST_SORTLIST);

        this.context = context;
        this.params = new HashMap<>();
        this.params.put("mediaScriptNo", mediaScriptNo);
        this.params.put("osType", "android");
        this.logName = "RequestSortList";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(MWBaseApiRequest.HttpMethod.GET);
    }
}
