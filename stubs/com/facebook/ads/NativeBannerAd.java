// Stand-in for the Meta Audience Network SDK (com.facebook.ads); see stubs/standin/ads/StandIn.java.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;
import standin.ads.StandIn;

/** A native banner whose assets name the network; registering views reports clicks on them. */
public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private boolean destroyed;
    private NativeAdListener listener;
    public NativeBannerAd(Context context, String placementId) { this.context = context; this.placementId = placementId; }
    @Override public String getPlacementId() { return placementId; }
    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        StandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (AudienceNetworkAds.standInNoFill) { listener.onError(this, AdError.NO_FILL); return; }
            listener.onAdLoaded(this);
        });
    }
    /**
     * Fixed texts, given even before a load; the real ad returns the loaded creative's assets.
     */
    public String getAdHeadline() { return "Meta Audience Network ad"; }
    public String getAdSocialContext() { return "Meta Audience Network"; }
    public String getSponsoredTranslation() { return "Sponsored"; }
    public String getAdCallToAction() { return "Open"; }
    public void registerViewForInteraction(View view, MediaView iconView, List<? extends View> clickableViews) {
        if (iconView != null) { iconView.removeAllViews(); iconView.addView(StandIn.placeholder(context, "Meta")); }
        for (View v : clickableViews) v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(this); });
        // Impression posted on registering, visible or not; Audience Network logs it only once the
        // ad is on screen.
        StandIn.post(() -> { if (!destroyed && listener != null) listener.onLoggingImpression(this); });
    }
    @Override public void destroy() { destroyed = true; listener = null; }

    public static final class LoadConfig {
        final NativeAdListener listener;
        LoadConfig(NativeAdListener listener) { this.listener = listener; }
    }
    public static final class LoadConfigBuilder {
        private NativeAdListener listener;
        public LoadConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public LoadConfig build() { return new LoadConfig(listener); }
    }
}
