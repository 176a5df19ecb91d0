// Stand-in for the zMaticoo ad SDK (com.zmaticoo.ads); see stubs/standin/ads/StandIn.java.
package com.zmaticoo.ads;

public interface ZMaticooBannerListener {
    void onBannerLoaded();
    void onBannerFailed(int code, String message);
    void onBannerShown();
    void onBannerClicked();
}
