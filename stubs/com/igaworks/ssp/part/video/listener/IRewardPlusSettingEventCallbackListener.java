// Stand-in for the AdPopcorn SSP SDK's reward plus setting callback (com.igaworks.ssp.part.video.listener).
package com.igaworks.ssp.part.video.listener;

public interface IRewardPlusSettingEventCallbackListener {
    void OnRewardPlusUserSettingInfo(String naverMaskingId, int dailyUserLimit, int dailyUserCount);
}
