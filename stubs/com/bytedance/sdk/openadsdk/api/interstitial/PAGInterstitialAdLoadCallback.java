// Stands in for the Pangle interstitial load callback that reports errors as a model, written from
// com.lorrera's PangleAdapter.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGInterstitialAdLoadCallback implements PAGInterstitialAdLoadListener {
    @Override
    public void onError(int code, String message) {
        onError(new PAGErrorModel(code, message));
    }

    public abstract void onError(PAGErrorModel error);
}
