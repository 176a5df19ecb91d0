// Stands in for the Mintegral native ad of the Pangle mediation, written from MintegralMediationAdapter.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;

public class MintegralNativeAd extends PAGMNativeAd {
    private final PAGMNativeAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMNativeAd> callback;
    private final MintegralNativeLoader loader = new MintegralNativeLoader();

    public MintegralNativeAd(PAGMNativeAdConfiguration configuration, PAGMAdLoadCallback<PAGMNativeAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        loader.load(configuration, c -> callback.onSuccess(this), callback::onFailure, () -> {}, () -> {});
    }

    @Override
    public String getTitle() { return loader.campaign == null ? null : loader.campaign.getAppName(); }

    @Override
    public String getDescription() { return loader.campaign == null ? null : loader.campaign.getAppDesc(); }
}
