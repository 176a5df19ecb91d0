// Stands in for the shared native load of the Mintegral native ads of the Pangle mediation,
// written from MintegralMediationAdapter: it bids-loads one campaign through MBBidNativeHandler.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.MintegralAdapterUtils;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import java.util.List;
import java.util.function.Consumer;

final class MintegralNativeLoader {
    MBBidNativeHandler handler;
    Campaign campaign;

    void load(PAGMAdConfiguration configuration, Consumer<Campaign> onLoaded, Consumer<PAGMErrorModel> onFailed, Runnable onImpression, Runnable onClick) {
        Bundle params = configuration.getServerParameters();
        String unitId = params == null ? null : params.getString("adn_slot_id");
        String placementId = params == null ? null : params.getString("adn_unit_id");
        String bidToken = params == null ? null : params.getString("bid_token");
        Context context = configuration.getContext();
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(bidToken) || context == null) {
            onFailed.accept(MintegralAdapterUtils.getAdapterError(103));
            return;
        }
        handler = new MBBidNativeHandler(MBBidNativeHandler.getNativeProperties(placementId, unitId), context);
        handler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                if (campaigns == null || campaigns.isEmpty()) {
                    onFailed.accept(MintegralAdapterUtils.getAdnError("no campaign"));
                    return;
                }
                campaign = campaigns.get(0);
                onLoaded.accept(campaign);
            }

            @Override
            public void onAdLoadError(String message) { onFailed.accept(MintegralAdapterUtils.getAdnError(message)); }

            @Override
            public void onAdClick(Campaign c) { onClick.run(); }

            @Override
            public void onAdFramesLoaded(List<Frame> frames) {}

            @Override
            public void onLoggingImpression(int adSourceType) { onImpression.run(); }
        });
        handler.bidLoad(bidToken);
    }
}
