// Stand-in for the MAN ad SDK (com.mmc.man); see stubs/standin/ads/StandIn.java.
package com.mmc.man.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.mmc.man.AdListener;
import com.mmc.man.Man;
import com.mmc.man.data.AdData;
import standin.ads.StandIn;

public class AdManView extends FrameLayout {
    private AdData data;
    private AdListener listener;
    public AdManView(Context context) { super(context); }
    public void setData(AdData data, AdListener listener) { this.data = data; this.listener = listener; }
    public void request(Handler handler) {
        handler.post(() -> {
            if (listener == null) return;
            if (Man.standInNoFill) { listener.onAdFailCode(this, data.id, data.adType, "204", "No fill"); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "MAN");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdEvent(this, data.id, "adclick", "200", ""); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdSuccessCode(this, data.id, data.adType, "200", "");
        });
    }
    public void addBannerView(ViewGroup parent) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        parent.addView(this);
    }
    public void onPause() {}
    public void onDestroy() { listener = null; removeAllViews(); }
}
