// Stands in for the Mintegral native-backed banner of the Pangle mediation, written from
// MintegralMediationAdapter: the loaded campaign is shown as a solid view with its name.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.mbridge.msdk.out.MBStandIn;

public class MintegralNativeBannerAd extends PAGMBannerAd {
    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> callback;
    private final MintegralNativeLoader loader = new MintegralNativeLoader();
    private TextView view;

    public MintegralNativeBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    @Override
    public View getBannerView() { return view; }

    public void loadAd() {
        loader.load(configuration, campaign -> {
            view = new TextView(configuration.getContext());
            view.setText(campaign.getAppName());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(MBStandIn.BACKGROUND);
            loader.handler.registerView(view, campaign);
            callback.onSuccess(this);
        }, callback::onFailure, () -> {
            if (pagmBannerAdCallback != null) {
                pagmBannerAdCallback.onAdShowed();
                pagmBannerAdCallback.onAdReturnRevenue(null);
            }
        }, () -> {
            if (pagmBannerAdCallback != null) pagmBannerAdCallback.onAdClicked();
        });
    }
}
