// Stands in for the Pangle rewarded load listener, written from com.lorrera's PangleAdapter.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
