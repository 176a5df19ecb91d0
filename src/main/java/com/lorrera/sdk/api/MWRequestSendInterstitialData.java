/*
 * Sends interstitial data with a PUT to a URL built from a fixed base plus a path given by the
 * caller. It carries zone, formatCode, styleCode and advrtsPrdtCode, with the session id on the
 * base request. requestWith attaches a callback that only logs the outcome, so the caller gets
 * nothing back.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.io.IOException;
import java.util.HashMap;

public class MWRequestSendInterstitialData extends MWBaseApiRequest implements LorreRaApiRequest {


    public static void requestWith(Context context,
                               String sessionId, String path, String zone,
                               String formatCode, String styleCode, String advrtsPrdtCode) {
        new MWRequestSendInterstitialData(context, sessionId, path, zone, formatCode, styleCode, advrtsPrdtCode).execute(
                new LorreRaApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Both callbacks only log; the response is not parsed or passed on.
                        LogPrint.d("MWRequestSendInterstitialData onSuccess : " + response );
                    }

                    @Override
                    public void onFailure(IOException e) {
                        LogPrint.d("MWRequestSendInterstitialData onFailure : " + e.getMessage() );
                    }
                });
    }



    public MWRequestSendInterstitialData(Context context,
                              String sessionId, String path, String zone,
                              String formatCode, String styleCode, String advrtsPrdtCode) {
        // path is appended by plain string concatenation, so it must carry any separator itself.
        // For a path of "/x" the URL is REQUEST_INTERSTITIAL_DATA followed by "/x".
        super(Url.REQUEST_INTERSTITIAL_DATA + path);

        this.context = context;
        this.sessionId = sessionId;

        params = new HashMap<>();
        params.put("zone", zone);
        params.put("formatCode", formatCode);
        params.put("styleCode", styleCode);
        params.put("advrtsPrdtCode", advrtsPrdtCode);

        logName = "RequestSendInterstitialData";
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.PUT);
    }
}
