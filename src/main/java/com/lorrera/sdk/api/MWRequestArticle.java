/*
 * Builds a GET request for the article endpoint that sends the given zone and the advertising id
 * stored under Key.ADID; callers construct it and then call execute, which passes GET to the base
 * fetch.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.SpManager;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.util.HashMap;

public class MWRequestArticle extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestArticle(Context context, String zone) {
        super(Url.REQUEST_ARTICLE);

        this.context = context;

        // The id is read once, here, so a value stored after construction is not seen by this
        // instance.
        String adid = SpManager.getString(context, "Key.ADID");

        params = new HashMap<>();
        params.put("zone", zone);
        params.put("adid", adid);

        logName = "RequestArticle";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
