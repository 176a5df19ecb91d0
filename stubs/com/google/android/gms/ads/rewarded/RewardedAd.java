// Stand-in for legacy Google Mobile Ads (play-services-ads): a rewarded ad; the user earns the reward when the
// placeholder is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd(adUnitId);
        load(adUnitId, () -> callback.onAdLoaded(ad), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, () -> {
            if (listener != null) listener.onUserEarnedReward(new RewardItem(1, "reward"));
        });
    }
}
