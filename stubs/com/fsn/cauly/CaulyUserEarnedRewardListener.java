// Stand-in for the Cauly SDK's reward callback (com.fsn.cauly.CaulyUserEarnedRewardListener).
package com.fsn.cauly;

public interface CaulyUserEarnedRewardListener {
    void onUserRewarded(CaulyRewardItem rewardItem);
}
