// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads.banner;

public class BannerOptions {
    private BannerSize size = BannerSize.SMART;
    public BannerOptions() {}
    public BannerOptions withSize(BannerSize size) { this.size = size; return this; }
    public BannerSize getSize() { return size; }
}
