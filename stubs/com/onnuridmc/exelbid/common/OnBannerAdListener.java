// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.common;

public interface OnBannerAdListener {
    void onAdLoaded();
    void onAdFailed(ExelBidError error, int code);
    void onAdClicked();
}
