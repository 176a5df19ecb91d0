// Stand-in for the Meta Audience Network SDK (com.facebook.ads); see stubs/standin/ads/StandIn.java.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import standin.ads.StandIn;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private boolean destroyed;
    /**
     * adSize is ignored; in Audience Network it sets the banner height.
     */
    public AdView(Context context, String placementId, AdSize adSize) { super(context); this.placementId = placementId; }
    @Override public String getPlacementId() { return placementId; }
    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        StandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (AudienceNetworkAds.standInNoFill) { listener.onError(this, AdError.NO_FILL); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "Meta Audience Network");
            creative.setOnClickListener(v -> listener.onAdClicked(this));
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(this);
            // Fired right after load even off screen; Audience Network logs it only once the ad is
            // visible.
            listener.onLoggingImpression(this);
        });
    }
    @Override public void destroy() { destroyed = true; removeAllViews(); }

    public static final class AdViewLoadConfig {
        final AdListener listener;
        AdViewLoadConfig(AdListener listener) { this.listener = listener; }
    }
    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public AdViewLoadConfig build() { return new AdViewLoadConfig(listener); }
    }
}
