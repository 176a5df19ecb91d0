// Stand-in for the AdPopcorn SSP SDK's reward plus setting page callback (com.igaworks.ssp.part.video.listener).
package com.igaworks.ssp.part.video.listener;

public interface IRewardPlusSettingPageCallbackListener {
    void OnClosedSettingPage();
    void OnRewardPlusUserSettingInfo(String naverMaskingId, int dailyUserLimit, int dailyUserCount);
}
