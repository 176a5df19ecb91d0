// Stand-in for the AdPopcorn SSP SDK's adapter-to-view native events (com.igaworks.ssp.part.nativead.listener).
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.common.model.NetworkResponseModel;

public interface NativeAdMediationAdapterEventListener {
    void onNativeAdLoadSuccess(int currentMediationIndex);
    void onNativeAdLoadFailed(int currentMediationIndex, int internalAdErrorCode, String adapterErrorReason);
    void onBiddingResult(int currentMediationIndex, int winNetworkNo, NetworkResponseModel selfWinBiddingResponseModel);
    void onImpression();
    void onClicked();
    void onAdHidden();
}
