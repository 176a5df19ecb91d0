// Stand-in for the Cauly SDK's interstitial callback (com.fsn.cauly.CaulyInterstitialAdListener).
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {
    void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd);
    void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg);
    void onClosedInterstitialAd(CaulyInterstitialAd ad);
    void onClickInterstitialAd(CaulyInterstitialAd ad);
    void onLeaveInterstitialAd(CaulyInterstitialAd ad);
    default void onTimeout(CaulyInterstitialAd ad, String message) {}
}
