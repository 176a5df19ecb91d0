// Stands in for the Pangle interstitial interaction listener, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
