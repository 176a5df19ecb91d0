// Stand-in for the Cauly SDK's earned reward (com.fsn.cauly.CaulyRewardItem).
package com.fsn.cauly;

public class CaulyRewardItem {
    private final String rewardType;
    private final int rewardAmount;

    public CaulyRewardItem(String rewardType, int rewardAmount) {
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardType() { return rewardType; }
    public int getRewardAmount() { return rewardAmount; }
}
