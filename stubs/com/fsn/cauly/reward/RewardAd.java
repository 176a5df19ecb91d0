// Stand-in for the Cauly SDK's reward ad (com.fsn.cauly.reward.RewardAd), the owner of a reward
// completion request.
package com.fsn.cauly.reward;

public class RewardAd {
    public boolean destroyed;
}
