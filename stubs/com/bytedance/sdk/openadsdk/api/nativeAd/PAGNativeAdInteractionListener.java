// Stands in for the Pangle native interaction listener, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
