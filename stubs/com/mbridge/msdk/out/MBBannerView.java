// Stands in for the Mintegral banner view, written from lib.page.core.ad: a load from a bid token
// shows a placeholder naming the network (or reports no-fill when MBStandIn.noFill is set); it
// reports the impression when attached and a click when tapped.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MBBannerView extends FrameLayout {
    private BannerSize size;
    private String placementId;
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public MBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    /**
     * Unlike the Mintegral SDK, which fetches the ad that the bid token won from its servers, this
     * stub makes no request and draws a local text placeholder. It fails only on a missing unit ID
     * or token, or when MBStandIn.noFill is set.
     */
    public void loadFromBid(String bidToken) {
        MBStandIn.post(() -> {
            MBridgeIds ids = new MBridgeIds(placementId, unitId, bidToken);
            if (listener == null) return;
            if (unitId == null || bidToken == null || bidToken.isEmpty() || MBStandIn.noFill) {
                listener.onLoadFailed(ids, "no fill");
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Mintegral");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(MBStandIn.BACKGROUND);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            listener.onLoadSuccessed(ids);
            if (isAttachedToWindow()) listener.onLogImpression(ids);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onLogImpression(new MBridgeIds(placementId, unitId, null));
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
