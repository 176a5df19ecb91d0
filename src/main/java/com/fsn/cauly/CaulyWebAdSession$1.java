/*
 * Turns each earned reward into a "rewarded" event on the owning session, carrying the reward type
 * and amount, or "" and 0 when the item is null.
 */
package com.fsn.cauly;

import org.json.JSONObject;

class CaulyWebAdSession$1 implements CaulyUserEarnedRewardListener
{
public CaulyWebAdSession$1(CaulyWebAdSession session) { this.session = session; }
public final CaulyWebAdSession session;

@Override public void onUserRewarded(CaulyRewardItem rewardItem) {
JSONObject data = new JSONObject();
try {
data.put("rewardType", rewardItem != null ? rewardItem.getRewardType() : "");
data.put("rewardAmount", rewardItem != null ? rewardItem.getRewardAmount() : 0);
} catch (Throwable ignore) { }
session.dispatchEvent("rewarded", data);
}

}
