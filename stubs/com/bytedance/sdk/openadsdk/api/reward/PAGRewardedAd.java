// Stands in for the Pangle rewarded ad, written from com.lorrera's PangleAdapter: like the
// interstitial stand-in, and closing the placeholder earns the reward.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGStandIn.post(() -> {
            if (PAGStandIn.noFill || placementId == null || placementId.isEmpty()) {
                listener.onError(PAGStandIn.NO_FILL_CODE, PAGStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGRewardedAd());
            }
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        PAGStandIn.showFullscreen(activity, "Pangle",
                () -> { if (l != null) l.onAdShowed(); },
                () -> { if (l != null) l.onAdClicked(); },
                () -> {
                    if (l != null) {
                        // Every close earns a fixed reward of 1 "reward", while the Pangle SDK
                        // grants the placement's configured reward.
                        l.onUserEarnedReward(new PAGRewardItem(1, "reward"));
                        l.onAdDismissed();
                    }
                });
    }
}
