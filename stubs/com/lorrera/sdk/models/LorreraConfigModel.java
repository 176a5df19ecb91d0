// Stand-in for the Lorrera mediation SDK's per-script configuration (com.lorrera.sdk.models.LorreraConfigModel).
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class LorreraConfigModel {
    /** Seconds between reloads the server asks for (-1 when it leaves it to the app). */
    public final int refreshInterval;

    public LorreraConfigModel(JSONObject json) {
        refreshInterval = json.optInt("refreshInterval", -1);
    }
}
