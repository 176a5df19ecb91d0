// Stands in for the Mintegral banner of the Pangle mediation, written from
// MintegralMediationAdapter: it loads a Mintegral banner view from the bid token in the server parameters.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralAdapterUtils;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public class MintegralBannerAd extends PAGMBannerAd {
    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> callback;
    private MBBannerView bannerView;

    public MintegralBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    @Override
    public View getBannerView() { return bannerView; }

    public void loadAd() {
        Bundle params = configuration.getServerParameters();
        String unitId = params == null ? null : params.getString("adn_slot_id");
        String placementId = params == null ? null : params.getString("adn_unit_id");
        String bidToken = params == null ? null : params.getString("bid_token");
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(bidToken) || configuration.getContext() == null) {
            callback.onFailure(MintegralAdapterUtils.getAdapterError(103));
            return;
        }
        PAGMBannerSize size = PAGMBannerUtils.mappingSize(params, configuration.getPagBannerSize(), MintegralAdapterUtils.getBannerSizeCollection());
        if (size == null) {
            callback.onFailure(MintegralAdapterUtils.getAdapterError(104));
            return;
        }
        bannerView = new MBBannerView(configuration.getContext());
        bannerView.init(new BannerSize(BannerSize.DEV_SET_TYPE, size.getWidth(), size.getHeight()), placementId, unitId);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds ids, String message) { callback.onFailure(MintegralAdapterUtils.getAdnError(message)); }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) { callback.onSuccess(MintegralBannerAd.this); }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                if (pagmBannerAdCallback != null) {
                    pagmBannerAdCallback.onAdShowed();
                    pagmBannerAdCallback.onAdReturnRevenue(null);
                }
            }

            @Override
            public void onClick(MBridgeIds ids) {
                if (pagmBannerAdCallback != null) pagmBannerAdCallback.onAdClicked();
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {}

            @Override
            public void showFullScreen(MBridgeIds ids) {}

            @Override
            public void closeFullScreen(MBridgeIds ids) {}

            @Override
            public void onCloseBanner(MBridgeIds ids) {
                if (pagmBannerAdCallback != null) pagmBannerAdCallback.onAdDismissed();
            }
        });
        bannerView.loadFromBid(bidToken);
    }
}
