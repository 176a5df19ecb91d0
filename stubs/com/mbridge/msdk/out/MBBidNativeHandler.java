// Stands in for the Mintegral bidding native handler, written from lib.page.core.ad: a load with a
// bid token answers one placeholder campaign (or no-fill when MBStandIn.noFill is set); registered
// views report the impression when attached and a click when tapped.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBBidNativeHandler {
    private final Map<String, Object> properties;
    private final Context context;
    private NativeListener.NativeAdListener listener;
    private final List<View> registered = new ArrayList<>();
    private boolean released;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) { this.listener = listener; }

    /**
     * Unlike the Mintegral SDK, which requests the bid's campaigns from its servers, this stub
     * makes no request and answers one placeholder campaign built from the stored unit ID. It
     * answers no-fill for an empty token or when MBStandIn.noFill is set.
     */
    public void bidLoad(String bidToken) {
        MBStandIn.post(() -> {
            if (released || listener == null) return;
            if (bidToken == null || bidToken.isEmpty() || MBStandIn.noFill) {
                listener.onAdLoadError("no fill");
            } else {
                listener.onAdLoaded(Collections.singletonList(new Campaign((String) properties.get("unit_id"))), 0);
            }
        });
    }

    public void registerView(View view, Campaign campaign) {
        registerView(view, Collections.singletonList(view), campaign);
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener != null) listener.onAdClick(campaign);
            });
            registered.add(v);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onLoggingImpression(0);
                v.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void bidRelease() {
        released = true;
        for (View v : registered) v.setOnClickListener(null);
        registered.clear();
        listener = null;
    }
}
