// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import standin.ads.StandIn;

public class TappxBanner extends FrameLayout {
    public enum AdSize { SMART_BANNER, BANNER_320x50, BANNER_728x90, BANNER_300x250 }
    private String appKey;
    private AdSize adSize = AdSize.SMART_BANNER;
    private TappxBannerListener listener;
    public TappxBanner(Context context, String appKey) { super(context); this.appKey = appKey; }
    public TappxBanner(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    /**
     * Does nothing in this stub, unlike Tappx, where it turns the banner's periodic reload on or
     * off.
     */
    public void setEnableAutoRefresh(boolean enable) {}
    public void setListener(TappxBannerListener listener) { this.listener = listener; }
    public void loadAd() { loadAd(new AdRequest()); }
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (Tappx.standInNoFill) { listener.onBannerLoadFailed(this, TappxAdError.NO_FILL); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "Tappx");
            creative.setOnClickListener(v -> { if (listener != null) listener.onBannerClicked(this); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onBannerLoaded(this);
        });
    }
    public void destroy() { listener = null; removeAllViews(); }
}
