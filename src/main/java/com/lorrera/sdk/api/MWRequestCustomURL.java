/*
 * Sends a GET to any URL the caller gives and sets no query parameters here; the Key argument is
 * used only as the log name.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

public class MWRequestCustomURL extends MWBaseApiRequest implements LorreRaApiRequest {


    /**
     * Fire-and-forget form: execute gets a null callback, so the caller learns nothing about the
     * outcome.
     */
    public static void requestWith(Context context, String url, String Key) {
        new MWRequestCustomURL(context, url, Key).execute(null);
    }

    public static void requestWith(Context context, String url, String Key, LorreRaApiCallback callback) {
        new MWRequestCustomURL(context, url, Key).execute(callback);
    }


    /**
     * The url goes to the base unchanged, with no fixed prefix, so it must be complete.
     */
    public MWRequestCustomURL(Context context, String url, String Key) {
        super(url);

        this.context = context;
        logName = Key;
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
