// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads.banner;

public class BannerError {
    private final String errorMessage;
    public BannerError(String errorMessage) { this.errorMessage = errorMessage; }
    public String getErrorMessage() { return errorMessage; }
    @Override public String toString() { return errorMessage; }
}
