// Stand-in for the AdPopcorn SSP SDK's interstitial show callback (com.igaworks.ssp.part.interstitial.listener).
package com.igaworks.ssp.part.interstitial.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialShowEventCallbackListener {
    void OnInterstitialOpened();
    void OnInterstitialOpenFailed(SSPErrorCode errorCode);
    void OnInterstitialClicked();
    void OnInterstitialClosed(int closeEvent);
}
