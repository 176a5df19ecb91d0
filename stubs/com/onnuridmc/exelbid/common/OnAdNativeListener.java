// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.common;

public interface OnAdNativeListener {
    void onLoaded();
    void onFailed(ExelBidError error, int code);
    void onShow();
    void onClick();
}
