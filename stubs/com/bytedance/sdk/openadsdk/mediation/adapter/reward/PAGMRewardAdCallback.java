// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.reward;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

public interface PAGMRewardAdCallback extends PAGMAdCallback {
    void onUserEarnedReward(PAGMRewardItem item);

    void onUserEarnedRewardFail(PAGMErrorModel error);
}
