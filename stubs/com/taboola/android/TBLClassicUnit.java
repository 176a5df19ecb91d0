// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.taboola.android.listeners.TBLClassicListener;
import standin.ads.StandIn;

public class TBLClassicUnit extends FrameLayout {
    private final String placement;
    private TBLClassicListener listener;
    TBLClassicUnit(Context context, String placement, TBLClassicListener listener) {
        super(context);
        this.placement = placement;
        this.listener = listener;
    }
    public void fetchContent() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (Taboola.standInNoFill) { listener.onAdReceiveFail("No fill"); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "Taboola");
            // The value onItemClick returns is ignored here; in the Taboola SDK, true lets the SDK
            // open the item itself.
            creative.setOnClickListener(v -> { if (listener != null) listener.onItemClick(placement, "1", "", false, ""); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdReceiveSuccess();
            listener.onTaboolaWidgetOnTop();
        });
    }
    public void clear() { removeAllViews(); }
    public void onDestroy() { listener = null; }
}
