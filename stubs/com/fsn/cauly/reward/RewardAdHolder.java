// Stand-in for the Cauly SDK's weak reward ad reference (com.fsn.cauly.reward.RewardAdHolder).
package com.fsn.cauly.reward;

import java.lang.ref.WeakReference;

public class RewardAdHolder implements RewardCompleteCommand.RewardAdRef {
    public final WeakReference<RewardAd> adRef;

    public RewardAdHolder(RewardAd ad) { adRef = new WeakReference<>(ad); }
}
