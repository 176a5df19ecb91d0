// Stands in for the Mintegral rewarded ad of the Pangle mediation, written from
// MintegralMediationAdapter (see MintegralFullscreen): a completed view earns the reward.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralAdapterUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardItem;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import java.util.Map;

public class MintegralRewardAd extends PAGMRewardAd {
    private final PAGMRewardAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMRewardAd> callback;
    private final MintegralFullscreen fullscreen = new MintegralFullscreen();

    public MintegralRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        fullscreen.load(configuration, callback, this, ids -> {
            MBRewardVideoHandler handler = new MBRewardVideoHandler(configuration.getContext(), ids[0], ids[1]);
            MintegralMediationAdapter.S_REWARD_VIDEO_HANDLER_HASH_MAP.put(ids[1], handler);
            return handler;
        }, () -> pagmRewardAdCallback, completed -> {
            if (pagmRewardAdCallback == null) return;
            if (completed) pagmRewardAdCallback.onUserEarnedReward(new PAGMRewardItem(1, ""));
            else pagmRewardAdCallback.onUserEarnedRewardFail(MintegralAdapterUtils.getAdnError("video not completed"));
        });
    }

    @Override
    public AdIsReadyStatus isReadyStatus() {
        return fullscreen.isReady() ? AdIsReadyStatus.AD_IS_READY : AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> extras) {
        fullscreen.show(activity, () -> pagmRewardAdCallback);
    }
}
