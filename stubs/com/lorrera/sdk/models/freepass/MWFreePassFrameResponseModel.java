// Stand-in for the Lorrera mediation SDK's model of a free-pass frame (com.lorrera.sdk.models.freepass.MWFreePassFrameResponseModel): the JSON the server answered.
package com.lorrera.sdk.models.freepass;

import org.json.JSONObject;

public class MWFreePassFrameResponseModel {
    private final JSONObject json;

    public MWFreePassFrameResponseModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }

    public boolean isResult() { return json.optBoolean("result", json.optString("retcode").equals("0")); }
}
