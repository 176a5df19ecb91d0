// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import java.util.HashMap;
import standin.ads.StandIn;

public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;
    public InMobiBanner(Context context, long placementId) { super(context); this.placementId = placementId; }
    /**
     * Both setters are empty here, while the InMobi SDK uses them to switch auto-refresh and set
     * the banner size.
     */
    public void setEnableAutoRefresh(boolean enable) {}
    public void setBannerSize(int widthDp, int heightDp) {}
    public void setListener(BannerAdEventListener listener) { this.listener = listener; }
    public void load() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (InMobiSdk.standInNoFill) { listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "InMobi");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(this, new HashMap<>()); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoadSucceeded(this, new AdMetaInfo(String.valueOf(placementId)));
            listener.onAdImpression(this);
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
