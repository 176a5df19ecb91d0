// Stand-in for the AdPopcorn SSP SDK's server client (com.igaworks.ssp.common.network). The SSP
// server is not reachable here: the stand-in answers each request itself, on the main thread, with
// the JSON the converter reads. A placement schedule names AdPopcorn's own adapter, which answers
// with a placeholder ad. Tracking requests are kept in memory.
package com.igaworks.ssp.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdPopcornSSPNetController {
    public enum RequestType {
        INITIALIZE, NATIVE_AD, BANNER, INTERSTITIAL, IMPRESSION, CLICK_REPORT_URL, UID, NPAY_GET_USER,
        REWARD_AD_PLUS_INITIALIZE, REWARD_AD_PLUS_MEDIA_SUMMARY, REWARD_AD_PLUS_PLACEMENT_SUMMARY
    }

    private static final List<String> sentRequests = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized List<String> getSentRequests() { return new ArrayList<>(sentRequests); }

    private static synchronized void record(String line) { sentRequests.add(line); }

    private void answer(NetResponseListener listener, RequestType type, String body) {
        handler.post(() -> { if (listener != null) listener.onNetResponseListener(type, body, null, false); });
    }

    public void sendInitialize(Context context, String appKey, NetResponseListener listener) {
        record("initialize " + appKey);
        answer(listener, RequestType.INITIALIZE, "{\"Result\":true,\"ResultCode\":1}");
    }

    public void getPlacementSchedule(Context context, String appKey, String placementId, NetResponseListener listener) {
        record("schedule " + appKey + " " + placementId);
        answer(listener, RequestType.NATIVE_AD,
                "{\"Result\":true,\"ResultCode\":1,\"Mediation\":{\"Schedule\":[{\"AdNetworkNo\":1,\"AdNetworkName\":\"AdPopcorn\"}]}}");
    }

    public void sendRequest(Context context, RequestType type, String url) {
        record(type + " " + url);
    }

    public void sendRewardAdPlusInitialize(Context context, String appKey, NetResponseListener listener) {
        record("reward plus initialize " + appKey);
        answer(listener, RequestType.REWARD_AD_PLUS_INITIALIZE, "{\"Result\":true,\"Placements\":[]}");
    }

    public void sendRewardAdPlusSummary(Context context, RequestType type, String key, NetResultListener listener) {
        record(type + " " + key);
        handler.post(() -> { if (listener != null) listener.failListener(type, "not available", false); });
    }

    public void sendRewardPlusRequest(Context context, RequestType type, JSONObject params, NetResponseListener listener) {
        record(type + " " + params);
        answer(listener, type, "{\"Result\":false}");
    }

    public void sendUIDRequest(Context context, int identityType, String identifier, NetResponseListener listener) {
        record("uid " + identityType);
        answer(listener, RequestType.UID, "{\"Result\":false}");
    }
}
