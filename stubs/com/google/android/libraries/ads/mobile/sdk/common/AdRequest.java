// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdRequest {
    private final String adUnitId;
    protected AdRequest(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public static class Builder {
        protected final String adUnitId;
        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public AdRequest build() { return new AdRequest(adUnitId); }
    }
}
