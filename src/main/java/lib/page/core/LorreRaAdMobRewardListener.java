/*
 * Relays the user-earned-reward callback to the AdMob adapter held in a final field, passing the
 * reward item through unchanged.
 */
package lib.page.core;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.lorrera.adapters.LorreRaAdMobAdapter;

public final class LorreRaAdMobRewardListener implements OnUserEarnedRewardListener {

  /**
   * Set once in the constructor; a null value makes the callback throw NullPointerException.
   */
  public final LorreRaAdMobAdapter adapter;

  public LorreRaAdMobRewardListener(LorreRaAdMobAdapter adapter) {
    this.adapter = adapter;
  }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Renamed on the adapter side: the SDK callback maps onto onRewardEarned.
        adapter.onRewardEarned(rewardItem);
    }
}
