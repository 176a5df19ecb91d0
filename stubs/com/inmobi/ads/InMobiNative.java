// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeImage;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.sdk.InMobiSdk;
import standin.ads.StandIn;

/** A filled native ad whose assets name the network; tracking registers clicks and reports the impression. */
public class InMobiNative {
    private final Context context;
    private final long placementId;
    private NativeAdEventListener listener;
    private InMobiNativeViewData tracked;
    private View mediaView;
    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.context = context; this.placementId = placementId; this.listener = listener;
    }
    public void load() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (InMobiSdk.standInNoFill) { listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()); return; }
            mediaView = StandIn.placeholder(context, "InMobi");
            listener.onAdLoadSucceeded(this, new AdMetaInfo(String.valueOf(placementId)));
        });
    }
    /**
     * The title, description and CTA are fixed strings here, while the InMobi SDK returns those of
     * the loaded creative.
     */
    public String getAdTitle() { return "InMobi ad"; }
    public String getAdDescription() { return "InMobi"; }
    public String getCtaText() { return "Open"; }
    public InMobiNativeImage getAdIcon() { return null; }
    public View getAdChoiceIcon() { return null; }
    public View getMediaView() { return mediaView; }
    public void registerViewForTracking(InMobiNativeViewData viewData) {
        tracked = viewData;
        for (View v : viewData.clickableViews) {
            if (v != null) v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(this); });
        }
        StandIn.post(() -> { if (tracked != null && listener != null) listener.onAdImpression(this); });
    }
    public void unTrackViews() {
        if (tracked != null) for (View v : tracked.clickableViews) if (v != null) v.setOnClickListener(null);
        tracked = null;
    }
    public void destroy() { unTrackViews(); listener = null; mediaView = null; }
}
