// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import java.util.Map;

public abstract class PAGMRewardAd extends PAGMBaseAd {
    protected PAGMRewardAdCallback pagmRewardAdCallback;

    public void setAdCallback(PAGMRewardAdCallback callback) { pagmRewardAdCallback = callback; }

    public abstract void showAd(Activity activity, Map<String, Object> extras);
}
