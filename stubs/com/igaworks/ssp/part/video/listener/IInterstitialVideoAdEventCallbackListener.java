// Stand-in for the AdPopcorn SSP SDK's interstitial video callback (com.igaworks.ssp.part.video.listener).
package com.igaworks.ssp.part.video.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialVideoAdEventCallbackListener {
    void OnInterstitialVideoAdLoaded();
    void OnInterstitialVideoAdLoadFailed(SSPErrorCode errorCode);
    void OnInterstitialVideoAdOpened();
    void OnInterstitialVideoAdOpenFalied();
    void OnInterstitialVideoAdClicked();
    void OnInterstitialVideoAdClosed();
}
