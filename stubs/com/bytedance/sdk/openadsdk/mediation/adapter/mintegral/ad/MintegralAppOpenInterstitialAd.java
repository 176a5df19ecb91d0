// Stands in for the Mintegral appopenad ad of the Pangle mediation, written from MintegralMediationAdapter
// (see MintegralFullscreen).
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralMediationAdapter;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import java.util.Map;

public class MintegralAppOpenInterstitialAd extends PAGMAppOpenAd {
    private final PAGMAppOpenAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMAppOpenAd> callback;
    private final MintegralFullscreen fullscreen = new MintegralFullscreen();

    public MintegralAppOpenInterstitialAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        fullscreen.load(configuration, callback, this, ids -> {
            MBNewInterstitialHandler handler = new MBNewInterstitialHandler(configuration.getContext(), ids[0], ids[1]);
            MintegralMediationAdapter.S_INTERSTITIAL_VIDEO_HANDLER_HASH_MAP.put(ids[1], handler);
            return handler;
        }, () -> pagmAppOpenAdCallback, null);
    }

    @Override
    public AdIsReadyStatus isReadyStatus() {
        return fullscreen.isReady() ? AdIsReadyStatus.AD_IS_READY : AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> extras) {
        fullscreen.show(activity, () -> pagmAppOpenAdCallback);
    }
}
