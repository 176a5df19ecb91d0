// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.models.AdSize;
import standin.ads.StandIn;

public class PNAdView extends FrameLayout {
    public interface Listener {
        void onAdLoaded();
        void onAdLoadFailed(Throwable error);
        void onAdImpression();
        void onAdClick();
    }
    private AdSize adSize = AdSize.SIZE_320x50;
    private Listener listener;
    public PNAdView(Context context) { super(context); }
    public PNAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    /**
     * zoneId is ignored here: the stub fills with a placeholder unless HyBid.standInNoFill is set,
     * where the real SDK requests an ad for that zone.
     */
    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        StandIn.post(() -> {
            if (this.listener == null) return;
            if (HyBid.standInNoFill) { listener.onAdLoadFailed(new IllegalStateException("No fill")); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "HyBid");
            creative.setOnClickListener(v -> { if (this.listener != null) this.listener.onAdClick(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
