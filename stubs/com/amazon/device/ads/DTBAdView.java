// Stands in for the APS SDK banner view, written from lib.page.core.ad: fetching a bid shows a
// placeholder naming the network; the view reports its impression when attached and a click when tapped.
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebView;

public class DTBAdView extends WebView {
    private final DTBAdBannerListener listener;
    private boolean loaded;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        setContentDescription("Amazon APS");
    }

    public void fetchAd(String bidInfo) {
        APSStandIn.post(() -> {
            if (bidInfo == null || bidInfo.isEmpty()) {
                listener.onAdFailed(this);
                return;
            }
            loadDataWithBaseURL(null, bidInfo, "text/html", "utf-8", null);
            loaded = true;
            listener.onAdLoaded(this);
            if (isAttachedToWindow()) listener.onImpressionFired(this);
        });
    }

    public void fetchAd(Bundle renderingBundle) {
        fetchAd(renderingBundle == null ? null : renderingBundle.getString("bid_html_template"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) listener.onImpressionFired(this);
    }

    /**
     * Every touch is consumed here without reaching WebView's own handling, so the loaded page
     * never scrolls or follows links as a plain WebView would.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (loaded && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onAdClicked(this);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void cleanup() {
        loaded = false;
    }
}
