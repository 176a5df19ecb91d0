// Stands in for the Pangle JS data provider, written from GetDataHandler: it answers the page's
// request with the listed keys of the ad's data ("keys" array), or all of it when none are listed.
package com.bytedance.sdk.openadsdk.core.bridge.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsDataProvider {
    public static JSONObject getData(JSONObject adData, JSONObject request) throws JSONException {
        if (adData == null) return new JSONObject();
        JSONArray keys = request == null ? null : request.optJSONArray("keys");
        if (keys == null) return adData;
        JSONObject out = new JSONObject();
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.optString(i);
            if (adData.has(key)) out.put(key, adData.get(key));
        }
        return out;
    }
}
