// Stand-in for the AdPopcorn SSP SDK's native ad callback (com.igaworks.ssp.part.nativead.listener).
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onNativeAdLoadSuccess();
    void onNativeAdLoadFailed(SSPErrorCode errorCode);
    void onImpression();
    void onClicked();
    void onAdHidden();
}
