// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

public interface TappxBannerListener {
    void onBannerLoaded(TappxBanner banner);
    void onBannerLoadFailed(TappxBanner banner, TappxAdError error);
    void onBannerClicked(TappxBanner banner);
    void onBannerExpanded(TappxBanner banner);
    void onBannerCollapsed(TappxBanner banner);
}
