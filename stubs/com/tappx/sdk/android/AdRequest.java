// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

public class AdRequest {
    private boolean testAds;
    public AdRequest() {}
    public AdRequest useTestAds(boolean testAds) { this.testAds = testAds; return this; }
}
