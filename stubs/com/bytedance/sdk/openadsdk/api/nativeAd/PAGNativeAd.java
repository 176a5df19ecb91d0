// Stands in for the Pangle native ad, written from lib.page.core.ad and com.lorrera: a load answers
// placeholder assets (or no-fill when PAGStandIn.noFill is set); registered views report the show
// when the container is attached and a click when tapped.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import java.util.ArrayList;
import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData data;
    private final List<View> registered = new ArrayList<>();
    private ViewGroup container;
    private View.OnAttachStateChangeListener attachListener;

    private PAGNativeAd(Context context) {
        data = new PAGNativeAdData(context);
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGStandIn.post(() -> {
            Context context = PAGStandIn.context();
            if (context == null) {
                listener.onError(-1, "sdk not initialized");
            } else if (PAGStandIn.noFill || placementId == null || placementId.isEmpty()) {
                listener.onError(PAGStandIn.NO_FILL_CODE, PAGStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGNativeAd(context));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() { return data; }

    /**
     * Always a fixed eCPM of "0", unlike the Pangle SDK, which reports the price of the served ad.
     */
    public PAGAdEcpmInfo getWinEcpm() { return new PAGAdEcpmInfo("0", "pangle", "estimate"); }

    public void registerViewForInteraction(ViewGroup containerView, List<View> creativeViews, List<View> clickViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        List<View> views = new ArrayList<>(creativeViews);
        if (clickViews != null) views.addAll(clickViews);
        register(containerView, views, listener);
    }

    public void registerViewForInteraction(PAGViewBinder binder, List<View> clickViews, PAGNativeAdInteractionCallback callback) {
        register(binder.containerView, clickViews, callback);
    }

    private void register(ViewGroup containerView, List<View> clickViews, PAGNativeAdInteractionListener listener) {
        unregisterView();
        container = containerView;
        for (View v : clickViews) {
            if (v == null) continue;
            v.setOnClickListener(x -> listener.onAdClicked());
            registered.add(v);
        }
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowed();
                if (listener instanceof PAGNativeAdInteractionCallback) {
                    ((PAGNativeAdInteractionCallback) listener).onAdReturnRevenue(getWinEcpm());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        };
        containerView.addOnAttachStateChangeListener(attachListener);
        if (containerView.isAttachedToWindow()) attachListener.onViewAttachedToWindow(containerView);
    }

    public void unregisterView() {
        for (View v : registered) v.setOnClickListener(null);
        registered.clear();
        if (container != null && attachListener != null) container.removeOnAttachStateChangeListener(attachListener);
        container = null;
        attachListener = null;
    }
}
