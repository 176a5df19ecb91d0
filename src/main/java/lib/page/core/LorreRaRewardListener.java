/*
 * Relays each reward that the ads SDK reports the user has earned to the adapter given at
 * construction. The reward item goes unchanged to the adapter's onRewardEarned method.
 */
package lib.page.core;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.lorrera.adapters.LorreRaAdManagerAdapter;

public final class LorreRaRewardListener implements OnUserEarnedRewardListener {
    public final LorreRaAdManagerAdapter adapter;

    public LorreRaRewardListener(LorreRaAdManagerAdapter lorreRaAdManagerAdapter) {
        this.adapter = lorreRaAdManagerAdapter;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        adapter.onRewardEarned(rewardItem);
    }
}
