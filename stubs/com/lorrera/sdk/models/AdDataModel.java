// Stand-in for the Lorrera mediation SDK's single ad (com.lorrera.sdk.models.AdDataModel): the JSON of
// one served ad.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class AdDataModel {
    private final JSONObject json;

    public AdDataModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }
}
