// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads;

public class ImpressionData {
    public double getNetPayout() { return 0.0; }
    public String getCurrency() { return "USD"; }
    public String getDemandSource() { return "FairBid"; }
}
