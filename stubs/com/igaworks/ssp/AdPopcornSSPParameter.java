// Stand-in for the AdPopcorn SSP SDK's request parameters (com.igaworks.ssp.AdPopcornSSPParameter).
package com.igaworks.ssp;

import org.json.JSONObject;

public class AdPopcornSSPParameter {
    private String appKey;
    private String adId = "";
    private String adIdSource;
    private String marketName;
    private String uidToken;
    private JSONObject networkVersions;

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    /** The advertising id sent with requests. */
    public String getAdvertisingId() { return adId; }
    public String getAdIdSource() { return adIdSource; }
    public void setAdIdSource(String adIdSource) { this.adIdSource = adIdSource; }
    public String getMarketName() { return marketName; }
    public void setMarketName(String marketName) { this.marketName = marketName; }
    public String getUidToken() { return uidToken; }
    public void setUidToken(String uidToken) { this.uidToken = uidToken; }
    public JSONObject getNetworkVersions() { return networkVersions; }
    public void setNetworkVersions(JSONObject networkVersions) { this.networkVersions = networkVersions; }

    public void release() {
        appKey = null;
        adId = "";
        adIdSource = null;
        uidToken = null;
        networkVersions = null;
    }
}
