// Stands in for the Pangle ad (template) controller, written from the jsbridge handlers that the
// page calls into: it keeps the ad's template info and the events the page reports, and answers
// network-data requests with the ad's own material.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.callback.DelayCallbackListener;
import com.bytedance.sdk.openadsdk.callback.NetworkDataCallback;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdController {
    private final AdMaterial material;
    private final List<String> events = new ArrayList<>();
    private DelayCallbackListener delayCallbackListener;

    public AdController(AdMaterial material) {
        this.material = material;
    }

    public List<String> getEvents() { return events; }

    public DelayCallbackListener getDelayCallbackListener() { return delayCallbackListener; }

    public static JSONArray toCreatives(AdResponse response) {
        JSONArray array = new JSONArray();
        if (response != null) {
            for (AdMaterial m : response.getMaterials()) array.put(m.toJson());
        }
        return array;
    }

    public void callBackToPublisher(int type) { events.add("callBackToPublisher:" + type); }

    public void commonConvert(JSONObject data) { events.add("commonConvert:" + data); }

    public void setDelayCallbackListener(DelayCallbackListener listener) { delayCallbackListener = listener; }

    public void onInstantPageLoad() { events.add("instantPageLoad"); }

    public void onInterstitialWebViewClose() { events.add("interstitialWebViewClose"); }

    public void getNetworkData(JSONObject request, NetworkDataCallback callback) {
        AdResponse response = new AdResponse();
        if (material != null) response.getMaterials().add(material);
        callback.onResult(material != null, response);
    }

    public void onOverlayRenderFinish() { events.add("overlayRenderFinish"); }

    public void sendLogV3(JSONObject data) { events.add("sendLogV3:" + data); }

    public void stayDynamic() { events.add("stayDynamic"); }

    public void onInitRenderFinish() { events.add("initRenderFinish"); }

    public void onVideoFrameChanged(JSONObject frame) { events.add("videoFrameChanged:" + frame); }

    public void requestPauseVideo(JSONObject data) { events.add("requestPauseVideo:" + data); }

    public String getTemplateInfo(boolean full) {
        return material == null ? "{}" : material.toJson().optJSONObject("template_info") == null
                ? "{}" : material.toJson().optJSONObject("template_info").toString();
    }
}
