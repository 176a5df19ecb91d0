// Stand-in for the AdPopcorn SSP SDK's banner callback (com.igaworks.ssp.part.banner.listener).
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
    void OnBannerAdReceiveSuccess();
    void OnBannerAdReceiveFailed(SSPErrorCode errorCode);
    void OnBannerAdClicked();
}
