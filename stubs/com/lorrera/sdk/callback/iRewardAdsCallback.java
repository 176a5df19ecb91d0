// Stand-in for the Lorrera mediation SDK's reward video callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

public interface iRewardAdsCallback {
    void onLoadedAdInfo(boolean isLoad, String errorMsg);
    void onOpened();
    void onFailOpened();
    void onAdClicked();
    void onSkip();
    void onReward();
    void onClosed();
}
