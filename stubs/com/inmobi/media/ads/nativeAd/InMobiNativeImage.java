// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.media.ads.nativeAd;

public class InMobiNativeImage {
    private final String url;
    public InMobiNativeImage(String url) { this.url = url; }
    public String getUrl() { return url; }
}
