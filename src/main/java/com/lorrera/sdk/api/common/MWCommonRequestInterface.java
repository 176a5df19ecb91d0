/*
 * Default methods that let any implementing class send impression reports without holding request
 * objects. Each one builds a request and sends it fire-and-forget, so callers get no result back.
 */
package com.lorrera.sdk.api.common;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.api.MWRequestCustomURL;
import com.lorrera.sdk.api.MWRequestSendDspImpression;
import com.lorrera.sdk.api.MWRequestSendPassbackImpression;
import com.lorrera.sdk.api.MWRequestSortListImpression;

public interface MWCommonRequestInterface {
    /**
     * The arguments arrive as sessionId, zone, advrtsPrdtCode, exId, unitId and are reordered into
     * requestWith's zone, exId, advrtsPrdtCode, sessionId, unitId order. sendPassBackImpression
     * reorders them the same way.
     */
    default void sendDspImpression(Context context, String sessionId, String zone, String advrtsPrdtCode, String exId, String unitId) {
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!  sendDspImpression " + exId);
        MWRequestSendDspImpression.requestWith(context, zone, exId, advrtsPrdtCode, sessionId, unitId);
    }

    default void sendImpressionWith(Context context, String impUrl, String exUrl) {
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!  sendImpressionWith : custom8 : " + impUrl + " impUrl : " + exUrl);
        // impUrl wins when it is non-empty; otherwise exUrl is used. For example, impUrl "" with
        // exUrl set sends exUrl, and if both are null or empty nothing is sent.
        String requestUrl = impUrl;
        if (requestUrl == null || requestUrl.isEmpty()) {
            requestUrl = exUrl;
        }
        if (requestUrl == null || requestUrl.isEmpty()) {
            return;
        }
        LogPrint.d("sendImpressionWith : " + requestUrl);
        MWRequestCustomURL.requestWith(context, requestUrl, "Custom Impression");
    }

    default void sendPassBackImpression(Context context, String sessionId, String zone, String advrtsPrdtCode, String exId, String unitId) {
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!  sendPassBackImpression " + exId);
        MWRequestSendPassbackImpression.requestWith(context, zone, exId, advrtsPrdtCode, sessionId, unitId);
    }

    default void sendSortListImpression(Context context, String zone, String advrtsPrdtCode, String sessionId) {
        MWRequestSortListImpression.requestWith(context, zone, advrtsPrdtCode, sessionId);
    }

}
