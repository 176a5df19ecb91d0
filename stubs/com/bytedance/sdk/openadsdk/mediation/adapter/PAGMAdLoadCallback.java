// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

public interface PAGMAdLoadCallback<T> {
    void onSuccess(T ad);

    void onFailure(PAGMErrorModel error);
}
