// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import standin.ads.StandIn;

public class MobileFuseBannerAd extends FrameLayout {
    public enum AdSize {
        BANNER_320x50(320, 50), BANNER_300x250(300, 250), BANNER_728x90(728, 90);
        public final int width, height;
        AdSize(int width, int height) { this.width = width; this.height = height; }
    }
    public interface Listener {
        void onAdLoaded();
        void onAdNotFilled();
        void onAdRendered();
        void onAdClicked();
        void onAdExpired();
        void onAdError(AdError error);
        default void onAdExpanded() {}
        default void onAdCollapsed() {}
    }
    private final String placementId;
    private final AdSize adSize;
    private Listener listener;
    private boolean destroyed;
    public MobileFuseBannerAd(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }
    public void setListener(Listener listener) { this.listener = listener; }
    public void setTestMode(boolean testMode) {}
    public void loadAd() {
        StandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (MobileFuse.standInNoFill) { listener.onAdNotFilled(); return; }
            removeAllViews();
            android.view.View creative = StandIn.placeholder(getContext(), "MobileFuse");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onAdRendered();
        });
    }
    public void destroy() { destroyed = true; listener = null; removeAllViews(); }
}
