// Stands in for the shared load/show logic of the Mintegral full-screen ads of the Pangle
// mediation, written from MintegralMediationAdapter: it reads the unit, placement and bid token
// from the server parameters, loads through a Mintegral handler and forwards its events.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralAdapterUtils;
import com.mbridge.msdk.out.MBFullscreenHandler;
import com.mbridge.msdk.out.MBridgeIds;
import java.util.function.Function;
import java.util.function.Supplier;

final class MintegralFullscreen {
    interface RewardSink {
        void onReward(boolean completed);
    }

    private MBFullscreenHandler handler;

    /** Loads; the returned handler is null when the parameters are incomplete (the callback then has the failure). */
    <T> MBFullscreenHandler load(PAGMAdConfiguration config, PAGMAdLoadCallback<T> callback, T ad,
                                 Function<String[], MBFullscreenHandler> create,
                                 Supplier<PAGMAdCallback> events, RewardSink reward) {
        Bundle params = config.getServerParameters();
        String unitId = params == null ? null : params.getString("adn_slot_id");
        String placementId = params == null ? null : params.getString("adn_unit_id");
        String bidToken = params == null ? null : params.getString("bid_token");
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(bidToken)) {
            callback.onFailure(MintegralAdapterUtils.getAdapterError(103));
            return null;
        }
        handler = create.apply(new String[]{placementId, unitId});
        handler.setListener(new MBFullscreenHandler.Listener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) { callback.onSuccess(ad); }

            @Override
            public void onLoadFail(MBridgeIds ids, String message) { callback.onFailure(MintegralAdapterUtils.getAdnError(message)); }

            @Override
            public void onShow(MBridgeIds ids) {
                PAGMAdCallback c = events.get();
                if (c != null) {
                    c.onAdShowed();
                    c.onAdReturnRevenue(null);
                }
            }

            @Override
            public void onClick(MBridgeIds ids) {
                PAGMAdCallback c = events.get();
                if (c != null) c.onAdClicked();
            }

            @Override
            public void onClose(MBridgeIds ids, boolean completed) {
                if (reward != null) reward.onReward(completed);
                PAGMAdCallback c = events.get();
                if (c != null) c.onAdDismissed();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String message) {
                PAGMAdCallback c = events.get();
                if (c != null) c.onAdShowFailed(MintegralAdapterUtils.getAdnError(message));
            }
        });
        handler.loadFromBid(bidToken);
        return handler;
    }

    boolean isReady() { return handler != null && handler.isBidReady(); }

    void show(Activity activity, Supplier<PAGMAdCallback> events) {
        if (handler == null) {
            PAGMAdCallback c = events.get();
            if (c != null) c.onAdShowFailed(MintegralAdapterUtils.getAdapterError(106));
            return;
        }
        handler.showFromBid(activity);
    }
}
