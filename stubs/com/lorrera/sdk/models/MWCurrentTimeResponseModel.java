// Stand-in for the Lorrera mediation SDK's model of the server time (com.lorrera.sdk.models.MWCurrentTimeResponseModel): the JSON the server answered.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class MWCurrentTimeResponseModel {
    private final JSONObject json;

    public MWCurrentTimeResponseModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }

    public boolean isResult() { return json.optBoolean("result", json.optString("retcode").equals("0")); }
}
