// Stands in for the Pangle banner ad, written from lib.page.core.ad and com.lorrera: a load answers
// a placeholder view naming the network (or no-fill when PAGStandIn.noFill is set); the view
// reports its show when attached and a click when tapped.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;

public class PAGBannerAd {
    private final PAGBannerRequest request;
    private TextView bannerView;
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd(Context context, PAGBannerRequest request) {
        this.request = request;
        bannerView = PAGStandIn.placeholder(context, "Pangle");
        bannerView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShowed();
                    if (listener instanceof PAGBannerAdInteractionCallback) {
                        ((PAGBannerAdInteractionCallback) listener).onAdReturnRevenue(getWinEcpm());
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    /**
     * Answers on the main thread by fixed rules, with no network request: -1 before an init has
     * set the context, no-fill 20001 for the noFill flag or an empty placement, otherwise a
     * placeholder; the Pangle SDK fetches a real ad.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGStandIn.post(() -> {
            Context context = PAGStandIn.context();
            if (context == null) {
                listener.onError(-1, "sdk not initialized");
            } else if (PAGStandIn.noFill || placementId == null || placementId.isEmpty()) {
                listener.onError(PAGStandIn.NO_FILL_CODE, PAGStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGBannerAd(context, request));
            }
        });
    }

    public View getBannerView() { return bannerView; }

    public PAGBannerRequest getRequest() { return request; }

    /**
     * Always a fixed eCPM of "0", unlike the Pangle SDK, which reports the price of the served ad.
     */
    public PAGAdEcpmInfo getWinEcpm() { return new PAGAdEcpmInfo("0", "pangle", "estimate"); }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) { this.listener = listener; }

    public void setAdInteractionCallback(PAGBannerAdInteractionCallback callback) { this.listener = callback; }

    public void destroy() {
        listener = null;
        bannerView.setOnClickListener(null);
    }
}
