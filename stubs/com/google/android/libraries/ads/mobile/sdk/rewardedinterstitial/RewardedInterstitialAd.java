// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public final class RewardedInterstitialAd implements Ad {
    private RewardedInterstitialAdEventCallback adEventCallback;
    private RewardedInterstitialAd() {}
    /**
     * The request is ignored here, unlike the SDK, which loads for the request's ad unit.
     */
    public static void load(AdRequest request, AdLoadCallback<RewardedInterstitialAd> callback) {
        StandInFullScreen.answer(callback, new RewardedInterstitialAd());
    }
    public RewardedInterstitialAdEventCallback getAdEventCallback() { return adEventCallback; }
    public void setAdEventCallback(RewardedInterstitialAdEventCallback callback) { this.adEventCallback = callback; }
    @Override public ResponseInfo getResponseInfo() { return StandInFullScreen.responseInfo(); }
    /**
     * The reward is always 1 of type reward, given in the step that reports the ad shown, unlike
     * the SDK's configured reward given once earned.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandInFullScreen.show(activity, adEventCallback, () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
