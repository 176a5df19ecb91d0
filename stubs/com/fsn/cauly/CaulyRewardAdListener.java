// Stand-in for the Cauly SDK's reward ad callback (com.fsn.cauly.CaulyRewardAdListener).
package com.fsn.cauly;

public interface CaulyRewardAdListener {
    void onReceiveRewardAd(CaulyRewardAd ad, boolean isChargeableAd);
    void onFailedToReceiveRewardAd(CaulyRewardAd ad, int errorCode, String errorMsg);
    void onShowRewardAd(CaulyRewardAd ad);
    void onFailedToShowRewardAd(CaulyRewardAd ad, int errorCode, String errorMsg);
    void onTimeout(CaulyRewardAd ad, String msg);
    void onClickRewardAd(CaulyRewardAd ad);
    void onClosedRewardAd(CaulyRewardAd ad);
}
