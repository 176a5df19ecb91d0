// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdRequestError error);
    void onAdClicked();
    default void onLeftApplication() {}
    default void onReturnedToApplication() {}
    void onImpression(ImpressionData impressionData);
}
