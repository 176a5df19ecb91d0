// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.ImpressionData;

public interface BannerListener {
    void onError(String placementId, BannerError error);
    void onLoad(String placementId);
    void onShow(String placementId, ImpressionData impressionData);
    void onClick(String placementId);
    void onRequestStart(String placementId, String requestId);
}
