// Stands in for the Pangle rewarded interaction listener, written from com.lorrera's PangleAdapter.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int errorCode, String errorMessage);
}
