// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import java.util.Collections;
import java.util.Map;

public abstract class PAGMBaseAd {
    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY, ADN_NO_READY_API }

    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }

    public String getReqId() { return null; }

    public AdIsReadyStatus isReadyStatus() { return AdIsReadyStatus.ADN_NO_READY_API; }
}
