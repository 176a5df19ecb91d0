// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.OnBannerAdListener;
import standin.ads.StandIn;

public class MPartnersAdView extends FrameLayout {
    private String adUnitId;
    private OnBannerAdListener listener;
    public MPartnersAdView(Context context) { super(context); }
    public MPartnersAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setChannelId(String channelId) { this.adUnitId = channelId; }
    public void setAdSize(int width, int height) {}
    public void setAutoRefreshDisable() {}
    public void setAdListener(OnBannerAdListener listener) { this.listener = listener; }
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (ExelBid.standInNoFill) { listener.onAdFailed(ExelBidError.NO_FILL, 204); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "ExelBid");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
        });
    }
    public void onPause() {}
    public void destroy() { listener = null; removeAllViews(); }
}
