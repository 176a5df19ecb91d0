// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;

public abstract class PAGMBannerAd extends PAGMBaseAd {
    protected PAGMBannerAdCallback pagmBannerAdCallback;

    public void setAdCallback(PAGMBannerAdCallback callback) { pagmBannerAdCallback = callback; }

    public abstract View getBannerView();
}
