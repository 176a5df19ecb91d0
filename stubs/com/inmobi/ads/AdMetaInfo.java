// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads;

public class AdMetaInfo {
    private final String creativeID;
    public AdMetaInfo(String creativeID) { this.creativeID = creativeID; }
    public String getCreativeID() { return creativeID; }
    public double getBid() { return 0.0; }
}
