// Stand-in for the zMaticoo ad SDK (com.zmaticoo.ads); see stubs/standin/ads/StandIn.java.
package com.zmaticoo.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import standin.ads.StandIn;

public class ZMaticooBannerView extends FrameLayout {
    private String unitId;
    private ZMaticooBannerListener listener;
    public ZMaticooBannerView(Context context) { super(context); }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setListener(ZMaticooBannerListener listener) { this.listener = listener; }
    public void load() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (ZMaticooSdk.standInNoFill || unitId == null || unitId.isEmpty()) { listener.onBannerFailed(204, "No fill"); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "zMaticoo");
            creative.setOnClickListener(v -> { if (listener != null) listener.onBannerClicked(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onBannerLoaded();
            listener.onBannerShown();
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
