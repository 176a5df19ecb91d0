// Stand-in for the ADOP SDK's rewarded ad callback (com.adop.sdk.reward.RewardListener); each event does nothing unless
// overridden.
package com.adop.sdk.reward;

import com.adop.sdk.BMAdInfo;

public abstract class RewardListener {
    public void onLoadAd(BMAdInfo info) {}
    public void onLoadFailAd(String error) {}
    public void onClickAd(BMAdInfo info) {}
    public void onCompleteAd(BMAdInfo info) {}
    public void onShowAd(BMAdInfo info) {}
    public void onCloseAd(BMAdInfo info) {}
}
