// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;



public final class RewardedAd implements Ad {
    private RewardedAdEventCallback adEventCallback;
    private RewardedAd() {}
    public static void load(AdRequest request, AdLoadCallback<RewardedAd> callback) {
        StandInFullScreen.answer(callback, new RewardedAd());
    }
    public RewardedAdEventCallback getAdEventCallback() { return adEventCallback; }
    public void setAdEventCallback(RewardedAdEventCallback callback) { this.adEventCallback = callback; }
    @Override public ResponseInfo getResponseInfo() { return StandInFullScreen.responseInfo(); }
    /**
     * The reward is always 1 of type reward, given in the step that reports the ad shown, unlike
     * the SDK's configured reward given once earned.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandInFullScreen.show(activity, adEventCallback, () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
