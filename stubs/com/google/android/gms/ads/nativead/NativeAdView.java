// Stand-in for legacy Google Mobile Ads (play-services-ads): the container that registers a native ad's views;
// a click on the call-to-action view is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View iconView;
    private View callToActionView;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }
    public MediaView getMediaView() { return mediaView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getBodyView() { return bodyView; }
    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }

    /**
     * Only hands the media content to a media view registered beforehand; the SDK also tracks
     * impressions and clicks on the registered asset views, which this stub never does.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (mediaView != null && nativeAd != null) mediaView.setMediaContent(nativeAd.getMediaContent());
    }

    public NativeAd getNativeAd() { return nativeAd; }

    public void destroy() {
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }
}
