/*
 * Pulls one string out of a nested JSON reply: the "custom10" value of the first entry in
 * data.data becomes the VAST XML that getFirstVastXML hands back. That getter falls back to an
 * empty string when any level is missing or parsing throws.
 */
package com.lorrera.sdk.models.mobvideo;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixerVideoListResponseModel {

    String vast = null;

    // parse
    public MixerVideoListResponseModel(JSONObject dataOjb) {
        try {
            JSONArray dataArray;
            JSONObject jObj = null;
            if (dataOjb != null) {
                jObj = dataOjb.optJSONObject("data");
                if (jObj != null) {
                    dataArray = jObj.optJSONArray("data");
                    if (dataArray != null && dataArray.length() != 0) {
                        JSONObject obj = dataArray.getJSONObject(0);
                        // optString returns an empty string, not null, when the key is absent.
                        this.vast = obj.optString("custom10");
                    } else {
                        this.vast = null;
                    }
                }
            }
        } catch (Exception e) {
            this.vast = null;
        }
    }

    public String getFirstVastXML() {
        if (vast == null) return "";
        return vast;
    }
}
