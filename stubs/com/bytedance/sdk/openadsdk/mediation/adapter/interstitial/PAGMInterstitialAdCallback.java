// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.interstitial;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdCallback;

public interface PAGMInterstitialAdCallback extends PAGMAdCallback {
}
