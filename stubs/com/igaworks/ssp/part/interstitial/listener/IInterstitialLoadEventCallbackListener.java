// Stand-in for the AdPopcorn SSP SDK's interstitial load callback (com.igaworks.ssp.part.interstitial.listener).
package com.igaworks.ssp.part.interstitial.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialLoadEventCallbackListener {
    void OnInterstitialLoaded();
    void OnInterstitialReceiveFailed(SSPErrorCode errorCode);
}
