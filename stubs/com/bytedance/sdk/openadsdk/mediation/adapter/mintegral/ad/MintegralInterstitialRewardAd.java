// Stands in for the Mintegral interstitial ad of the Pangle mediation, written from MintegralMediationAdapter
// (see MintegralFullscreen).
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralMediationAdapter;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import java.util.Map;

public class MintegralInterstitialRewardAd extends PAGMInterstitialAd {
    private final PAGMInterstitialAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMInterstitialAd> callback;
    private final MintegralFullscreen fullscreen = new MintegralFullscreen();

    public MintegralInterstitialRewardAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        fullscreen.load(configuration, callback, this, ids -> {
            MBRewardVideoHandler handler = new MBRewardVideoHandler(configuration.getContext(), ids[0], ids[1]);
            MintegralMediationAdapter.S_REWARD_VIDEO_HANDLER_HASH_MAP.put(ids[1], handler);
            return handler;
        }, () -> pagmInterstitialAdCallback, null);
    }

    @Override
    public AdIsReadyStatus isReadyStatus() {
        return fullscreen.isReady() ? AdIsReadyStatus.AD_IS_READY : AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> extras) {
        fullscreen.show(activity, () -> pagmInterstitialAdCallback);
    }
}
