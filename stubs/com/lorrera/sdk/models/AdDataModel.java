// Stand-in for the Lorrera mediation SDK's single ad (com.lorrera.sdk.models.AdDataModel): the JSON of
// one served ad, read under the server's key names ("" when a key is absent).
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class AdDataModel {
    private final JSONObject json;

    public AdDataModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() { return json; }

    private String get(String key) { return json == null ? "" : json.optString(key, ""); }

    public String getpNm() { return get("pNm"); }
    public String getpImg() { return get("pImg"); }
    public String getpUrl() { return get("pUrl"); }
    public String getpCode() { return get("pCode"); }
    public String getPrice() { return get("price"); }
    public String getDcPrice() { return get("dcPrice"); }
    public String getpDcPrice() { return get("pDcPrice"); }
    public String getDesc() { return get("desc"); }
    public String getDescWeb() { return get("descWeb"); }
    public String getaTitle() { return get("aTitle"); }
    public String getaDesc1() { return get("aDesc1"); }
    public String getaDesc3() { return get("aDesc3"); }
    public String getaLogoDefault() { return get("aLogoDefault"); }
    public String getCustom08() { return get("custom08"); }
    public String getAdvrtsReplcCode() { return get("advrtsReplcCode"); }

    /** The ad's images by size name. */
    public AdDataImageModel getAdImageModel() { return new AdDataImageModel(json == null ? null : json.optJSONObject("images")); }
}
