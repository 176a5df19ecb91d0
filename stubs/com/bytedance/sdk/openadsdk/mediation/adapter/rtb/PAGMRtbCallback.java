// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

public interface PAGMRtbCallback {
    void onSuccess(String token);

    void onFailure(PAGMErrorModel error);
}
