// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import standin.ads.StandIn;

public class AdView extends FrameLayout {
    public interface AdListener {
        void onAdLoaded();
        void onAdFailedToLoad(int errorCode);
        void onAdClicked();
    }
    private String slotId;
    private AdListener listener;
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public String getSlotId() { return slotId; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public void setScaleUp(boolean scaleUp) {}
    public void setAutoBgColor(boolean autoBgColor) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void load() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (AdPieSDK.standInNoFill) { listener.onAdFailedToLoad(AdPieSDK.ERROR_NO_FILL); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "AdPie");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
