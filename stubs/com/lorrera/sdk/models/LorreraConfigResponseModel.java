// Stand-in for the Lorrera mediation SDK's model of the reload interval configuration (com.lorrera.sdk.models.LorreraConfigResponseModel): the JSON the server answered.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class LorreraConfigResponseModel {
    private final JSONObject json;

    public LorreraConfigResponseModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }

    /** The configuration of the script (an entry of "data" under its number), or null. */
    public LorreraConfigModel getConfigModel(String scriptNo) {
        JSONObject data = json.optJSONObject("data");
        JSONObject entry = data == null || scriptNo == null ? null : data.optJSONObject(scriptNo);
        return entry == null ? null : new LorreraConfigModel(entry);
    }

    public boolean isResult() { return json.optBoolean("result", json.optString("retcode").equals("0")); }
}
