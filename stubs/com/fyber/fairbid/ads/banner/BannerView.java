// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import standin.ads.StandIn;

public class BannerView extends FrameLayout {
    private final String placementId;
    private BannerListener listener;
    private int requests;
    public BannerView(Context context, String placementId) { super(context); this.placementId = placementId; }
    public void setBannerListener(BannerListener listener) { this.listener = listener; }
    public void load() { load(new BannerOptions()); }
    public void load(BannerOptions options) {
        if (listener != null) listener.onRequestStart(placementId, String.valueOf(++requests));
        StandIn.post(() -> {
            if (listener == null) return;
            if (FairBid.standInNoFill) { listener.onError(placementId, new BannerError("No fill")); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "Digital Turbine");
            creative.setOnClickListener(v -> { if (listener != null) listener.onClick(placementId); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onLoad(placementId);
            listener.onShow(placementId, new ImpressionData());
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
