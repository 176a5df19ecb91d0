// Stand-in for the Lorrera mediation SDK's ad images (com.lorrera.sdk.models.AdDataImageModel): the
// image URLs of one ad under their size names ("BANNER_300x250": [url, ...]).
package com.lorrera.sdk.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class AdDataImageModel {
    private final JSONObject json;

    public AdDataImageModel(JSONObject json) {
        this.json = json;
    }

    public ArrayList<String> getImageArray(String sizeName) {
        ArrayList<String> urls = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(sizeName);
        if (array != null) for (int i = 0; i < array.length(); i++) urls.add(array.optString(i, ""));
        return urls;
    }
}
