// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import java.util.Map;

public interface PAGMAdCallback {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed(PAGMErrorModel error);

    void onAdReturnRevenue(Map<String, Object> revenue);
}
