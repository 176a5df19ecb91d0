// Stand-in for the AdPopcorn SSP SDK's reward plus page callback (com.igaworks.ssp.rewardplus.listener).
package com.igaworks.ssp.rewardplus.listener;

public interface IRewardAdEventCallbackListener {
    void OnClosedRewardAdPlusPage();
}
