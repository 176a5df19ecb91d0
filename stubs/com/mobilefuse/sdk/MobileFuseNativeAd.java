// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

import android.content.Context;
import android.view.View;
import java.util.List;
import standin.ads.StandIn;

/** A native ad whose assets name the network; registering views reports the impression and clicks. */
public class MobileFuseNativeAd {
    public interface Listener {
        void onAdLoaded();
        void onAdNotFilled();
        void onAdRendered();
        void onAdClicked();
        void onAdExpired();
        void onAdError(AdError error);
    }
    private final Context context;
    private final String placementId;
    private Listener listener;
    private View mainContentView;
    public MobileFuseNativeAd(Context context, String placementId) { this.context = context; this.placementId = placementId; }
    public void setAdListener(Listener listener) { this.listener = listener; }
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (MobileFuse.standInNoFill) { listener.onAdNotFilled(); return; }
            mainContentView = StandIn.placeholder(context, "MobileFuse");
            listener.onAdLoaded();
        });
    }
    public String getTitle() { return "MobileFuse ad"; }
    public String getDescriptionText() { return "MobileFuse"; }
    public String getSponsoredText() { return "Sponsored"; }
    public String getCtaButtonText() { return "Open"; }
    public View getMainContentView() { return mainContentView; }
    public void registerViewForInteraction(View container, List<? extends View> clickableViews) {
        for (View v : clickableViews) v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(); });
        StandIn.post(() -> { if (listener != null) listener.onAdRendered(); });
    }
    public void destroy() { listener = null; mainContentView = null; }
}
