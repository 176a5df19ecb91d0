// Stands in for the Pangle banner load listener, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
