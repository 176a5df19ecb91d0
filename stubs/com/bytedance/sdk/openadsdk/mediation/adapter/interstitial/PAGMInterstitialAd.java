// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import java.util.Map;

public abstract class PAGMInterstitialAd extends PAGMBaseAd {
    protected PAGMInterstitialAdCallback pagmInterstitialAdCallback;

    public void setAdCallback(PAGMInterstitialAdCallback callback) { pagmInterstitialAdCallback = callback; }

    public abstract void showAd(Activity activity, Map<String, Object> extras);
}
