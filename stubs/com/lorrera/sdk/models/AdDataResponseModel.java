// Stand-in for the Lorrera mediation SDK's model of an ad request's answer (com.lorrera.sdk.models.AdDataResponseModel): the JSON the server answered.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class AdDataResponseModel {
    private final JSONObject json;

    public AdDataResponseModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }

    /** The answer's "data" object, or null when absent. */
    public AdDataResponseDataModel getData() {
        JSONObject data = json.optJSONObject("data");
        return data == null ? null : new AdDataResponseDataModel(data);
    }

    public boolean isSuccess() { return isResult(); }

    public String getJsonString() { return json.toString(); }

    public boolean isResult() { return json.optBoolean("result", json.optString("retcode").equals("0")); }
}
