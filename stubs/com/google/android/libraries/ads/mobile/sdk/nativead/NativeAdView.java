// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import standin.ads.StandIn;

/** Registering an ad fills the media view with a placeholder, reports the impression, and makes the asset views report clicks. */
public class NativeAdView extends FrameLayout {
    private View callToActionView, headlineView, storeView, advertiserView, bodyView, iconView, priceView, starRatingView;
    private NativeAd nativeAd;
    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View v) { headlineView = v; }
    public View getStoreView() { return storeView; }
    public void setStoreView(View v) { storeView = v; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getIconView() { return iconView; }
    public void setIconView(View v) { iconView = v; }
    public View getPriceView() { return priceView; }
    public void setPriceView(View v) { priceView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View v) { starRatingView = v; }

    /**
     * Unlike the SDK, which shows the ad's own media and records an impression once the view is on
     * screen, this puts a placeholder in the media view and posts the impression report at
     * registration, whether or not the view is ever shown.
     */
    public void registerNativeAd(NativeAd ad, MediaView mediaView) {
        this.nativeAd = ad;
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(StandIn.placeholder(getContext(), "AdMob"));
        }
        for (View v : new View[]{callToActionView, headlineView, bodyView, iconView, advertiserView, storeView, mediaView}) {
            if (v != null) v.setOnClickListener(x -> { if (nativeAd != null && nativeAd.getAdEventCallback() != null) nativeAd.getAdEventCallback().onAdClicked(); });
        }
        StandIn.post(() -> { if (nativeAd != null && nativeAd.getAdEventCallback() != null) nativeAd.getAdEventCallback().onAdImpression(); });
    }
    public void destroy() { nativeAd = null; }
}
