// Stands in for the OpenWrap banner view, written from lib.page.core.ad: a load puts a placeholder
// naming the network into the view (or reports no-fill when POBStandIn.noFill is set); a tap on it
// reports a click.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.POBStandIn;

public class POBBannerView extends FrameLayout {
    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {}

        public void onAdFailed(POBBannerView view, POBError error) {}

        public void onAppLeaving(POBBannerView view) {}

        public void onAdOpened(POBBannerView view) {}

        public void onAdClosed(POBBannerView view) {}

        public void onAdClicked(POBBannerView view) {}
    }

    private String publisherId;
    private int profileId;
    private String adUnitId;
    private POBAdSize[] adSizes;
    private POBBannerViewListener listener;
    private boolean destroyed;

    public POBBannerView(Context context) {
        super(context);
    }

    public POBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId, POBAdSize... adSizes) {
        super(context);
        init(publisherId, profileId, adUnitId, adSizes);
    }

    public void init(String publisherId, int profileId, String adUnitId, POBAdSize... adSizes) {
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.adSizes = adSizes;
    }

    public void setListener(POBBannerViewListener listener) { this.listener = listener; }

    public POBBannerViewListener getListener() { return listener; }

    public POBAdSize getCreativeSize() { return adSizes != null && adSizes.length > 0 ? adSizes[0] : null; }

    /**
     * Nothing is requested over the network. The answer is posted to the main thread straight away
     * and fills the view with a placeholder, where the real SDK asks its ad server for a creative.
     */
    public void loadAd() {
        POBStandIn.post(() -> {
            if (destroyed) return;
            if (adUnitId == null || adUnitId.isEmpty() || publisherId == null) {
                if (listener != null) listener.onAdFailed(this, new POBError(POBError.INVALID_REQUEST, "banner is not initialized"));
            } else if (POBStandIn.noFill) {
                if (listener != null) listener.onAdFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "no ads available"));
            } else {
                removeAllViews();
                android.widget.TextView ad = POBStandIn.placeholder(getContext());
                ad.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked(this);
                });
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener != null) listener.onAdReceived(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
