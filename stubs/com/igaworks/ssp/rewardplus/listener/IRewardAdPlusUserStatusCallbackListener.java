// Stand-in for the AdPopcorn SSP SDK's reward plus status callback (com.igaworks.ssp.rewardplus.listener).
package com.igaworks.ssp.rewardplus.listener;

import com.igaworks.ssp.common.model.RewardAdPlusPlacementStatusModel;

import java.util.List;

public interface IRewardAdPlusUserStatusCallbackListener {
    void OnRewardAdPlusUserMediaStatus(boolean result, int totalBoxCount, List<RewardAdPlusPlacementStatusModel> placements);
    void OnRewardAdPlusUserPlacementStatus(boolean result, String placementId, int limit, int current);
}
