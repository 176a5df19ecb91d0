// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.YandexAds;
import standin.ads.StandIn;

public class NativeAdLoader {
    private NativeAdLoadListener listener;
    public NativeAdLoader(Context context) {}
    public void setNativeAdLoadListener(NativeAdLoadListener listener) { this.listener = listener; }
    /**
     * The configuration is ignored here, unlike Yandex, which requests the ad unit it names.
     */
    public void loadAd(NativeAdRequestConfiguration configuration) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (YandexAds.standInNoFill) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
            else listener.onAdLoaded(new NativeAd());
        });
    }
}
